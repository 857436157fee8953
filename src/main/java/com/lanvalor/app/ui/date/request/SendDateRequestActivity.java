/*
 * Previews a new date request and sends it. It reuses ViewDateRequestActivity's screen setup
 * through the overridden ClickTabListener, which the parent's onCreate calls, and then adds the
 * message, the online badge and the Edit and Send buttons. Send shows a progress dialog and posts
 * the request. A 200 reply bumps the locally stored date request count and shows the sent dialog,
 * whose two buttons restart MainActivity on a new task at a given page.
 */
package com.lanvalor.app.ui.date.request;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Preview of a request to join a date with the message written on DateRequestActivity. "Edit"
 * goes back to the message, "Send" posts it to chat-request-date.
 */
public class SendDateRequestActivity extends ViewDateRequestActivity {
    /**
     * The message text and the online state arrive as intent extras from the screen that opens
     * this one.
     */
    String message;
    int isOnline;
    private Dialog mProgressDialog;

    @Override
    public void ClickTabListener() {
        // super has to run first because it reads dateId and userName and finds txt_hometitle and
        // txt_message; the lines after it overwrite the title and the "already sent" text that it
        // sets.
        super.ClickTabListener();
        message = getIntent().getStringExtra("message");
        // The default is 100 when the extra is absent. Like any value other than 1 or 2, it picks
        // the offline badge in the line below.
        isOnline = getIntent().getIntExtra("isOnline", 100);
        txt_hometitle.setText(R.string.date_request);
        txt_message.setText(message);
        TextView txt_online = findViewById(R.id.txt_online);
        txt_online.setVisibility(View.VISIBLE);
        txt_online.setBackgroundResource(isOnline == 1 ? R.drawable.online : isOnline == 2 ? R.drawable.nearme : R.drawable.offline);
        findViewById(R.id.ll_send).setVisibility(View.VISIBLE);
        // Edit only finishes this screen, which returns to the screen below with its message as it
        // was.
        findViewById(R.id.txt_edit).setOnClickListener(v -> finish());
        findViewById(R.id.txt_send).setOnClickListener(v -> {
            // The dialog is kept in a field so both callbacks can dismiss it when the reply or
            // failure arrives.
            mProgressDialog = Utils.callTransparentDialog(this);
            serviceSendDateRequest();
        });
    }

    private void serviceSendDateRequest() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dateId", dateId);
        map.put("message", message);
        // The body is one JSON object holding the two keys, e.g. {"dateId":"42","message":"Hi"};
        // the key order follows the HashMap and may differ.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        RestClient.getService().senDateRequest(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    ApiResponse res = response.body();
                    // Only statusCode 200 in the body counts as sent. A successful HTTP reply with
                    // any other code shows the server's messages instead.
                    if (res.statusCode == 200) {
                        AppSettings appSettings = new AppSettings(SendDateRequestActivity.this);
                        Stat subscription = appSettings.getSubscription();
                        // Keeps the cached subscription count in step with the server without a
                        // new fetch, e.g. 3 sent becomes 4.
                        subscription.setTotalDateRequest(subscription.getTotalDateRequest() + 1);
                        appSettings.saveSubscription(subscription);
                        showAlertDialog();
                    } else {
                        Utils.showMessageDialog(SendDateRequestActivity.this, "", res.messages);
                    }
                } else {
                    Utils.showMessageDialog(SendDateRequestActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call shows no error.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SendDateRequestActivity.this, t);
                }
            }
        });
    }

    /**
     * Sent: "keep browsing" or go to the Messages tab, both on a fresh task.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        builder.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_message_sent, null);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(R.string.date_request_sent);
        ((TextView) view.findViewById(R.id.dialogMsg)).setText(String.format(getString(R.string.your_message_request), userName));
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.txt_browsing).setOnClickListener(v -> {
            alertDialog.dismiss();
            openMain(0);
        });
        view.findViewById(R.id.txt_goto).setOnClickListener(v -> {
            alertDialog.dismiss();
            openMain(101);
        });
        alertDialog.show();
    }

    /**
     * CLEAR_TASK together with NEW_TASK discards the whole back stack, so Back from MainActivity
     * can't return to this preview or to the date screens. pageNo is 0 for keep browsing and 101
     * for the other button.
     */
    void openMain(int page) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("pageNo", page);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
