/*
 * Shows the account settings screen and sends its actions to the server. ClickTabListener sets the
 * three notification switches, then routes every clickable view, the switches included, to
 * onClick. Log out and account deletion share signOut; deletion first asks through a confirmation
 * dialog whose confirm calls onDialogConfirmClick. On status 200, signOut clears AppSettings and
 * restarts at the login screen. A switch tap goes to setNotification, which posts the new state to
 * that switch's endpoint and then either saves it under the switch's key or flips the switch back.
 */
package com.lanvalor.app.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.lanvalor.app.R;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.date.ArchivedDatesActivity;
import com.lanvalor.app.ui.login.LoginActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscripPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.ui.setting.subscription.SubscriptionPlanActivity;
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
 * Settings: links to the account screens, the three notification switches, log out and delete
 * account. A switch shows the state saved in AppSettings by its last tap ("Yes"/"No"), otherwise
 * (and after a log-out) the server's flag in the stored user.
 */
public class SettingActivity extends PermissionActivity implements OnDialogConfirmClickListener {
    /**
     * setNotification compares these by identity to pick the endpoint.
     */
    Switch sw_datestatus, sw_message, sw_chat;
    AppSettings appSettings;
    /**
     * Created just before each sign-out request and dismissed in its callbacks; notification
     * requests show no dialog.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        sw_datestatus = findViewById(R.id.sw_datestatus);
        sw_message = findViewById(R.id.sw_message);
        sw_chat = findViewById(R.id.sw_chat);
        UserModal user = appSettings.getPersonDetail();
        // For example, a server flag of true with a stored "No" leaves the switch off, and any
        // stored text other than "Yes" counts as off.
        sw_datestatus.setChecked(appSettings.getString("notificationDate").isEmpty() ? user.getNotificationDate() : appSettings.getString("notificationDate").equals("Yes"));
        sw_message.setChecked(appSettings.getString("notificationMessage").isEmpty() ? user.getNotificationMessage() : appSettings.getString("notificationMessage").equals("Yes"));
        sw_chat.setChecked(appSettings.getString("notificationChat").isEmpty() ? user.getNotificationChat() : appSettings.getString("notificationChat").equals("Yes"));
        int[] ids = {R.id.img_back, R.id.txt_changepass, R.id.txt_blocklist, R.id.txt_notification, R.id.txt_subscription,
                R.id.txt_subscriptionplan, R.id.txt_subscripplan, R.id.txt_archive, R.id.txt_logout, R.id.txt_delete,
                R.id.sw_datestatus, R.id.sw_message, R.id.sw_chat};
        // Each listed view goes to the same onClick. A Switch toggles itself before its click
        // listener runs, so isChecked already holds the new state there.
        for (int id : ids) {
            findViewById(id).setOnClickListener(this::onClick);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_changepass:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.txt_blocklist:
                startActivity(new Intent(this, BlockListActivity.class));
                break;
            case R.id.txt_notification:
                startActivity(new Intent(this, NotificationListActivity.class).putExtra("pageNo", 1));
                break;
            case R.id.txt_subscription:
                startActivity(new Intent(this, SubscriptionPlanNewActivity.class));
                break;
            case R.id.txt_subscriptionplan:
                startActivity(new Intent(this, SubscriptionPlanActivity.class));
                break;
            case R.id.txt_subscripplan:
                startActivity(new Intent(this, SubscripPlanActivity.class));
                break;
            case R.id.txt_archive:
                startActivity(new Intent(this, ArchivedDatesActivity.class));
                break;
            case R.id.txt_logout:
                mProgressDialog = Utils.callTransparentDialog(this);
                signOut(RestClient.getService().Logout(getUserAuth()));
                break;
            case R.id.txt_delete:
                // This only asks; the delete request is sent from onDialogConfirmClick once the
                // user confirms.
                Utils.showAlertDialog(this, this, getString(R.string.delete_accountmsg), "", getString(R.string.yes), getString(R.string.cancel));
                break;
            case R.id.sw_datestatus:
                setNotification((Switch) view, "notificationDate");
                break;
            case R.id.sw_message:
                setNotification((Switch) view, "notificationMessage");
                break;
            case R.id.sw_chat:
                setNotification((Switch) view, "notificationChat");
                break;
        }
    }

    @Override
    public void onDialogConfirmClick(Activity act) {
        mProgressDialog = Utils.callTransparentDialog(this);
        signOut(RestClient.getService().DeleteAccount(getUserAuth()));
    }

    // log out or delete account: on 200 the stored user is cleared and the login screen starts a new task
    private void signOut(Call<ApiResponse> call) {
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // An HTTP failure shows the generic server error; an HTTP success is then split by
                // the body's own status code.
                if (!response.isSuccessful()) {
                    Utils.showMessageDialog(SettingActivity.this, "", ApiError.SERVER_ERROR);
                } else if (response.body().statusCode == 200) {
                    appSettings.clearSharedpref();
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    // The new-task flags and finish() leave only the login screen on the back
                    // stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Utils.showMessageDialog(SettingActivity.this, "", response.body().messages);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SettingActivity.this, t);
                }
            }
        });
    }

    // sends the switch's new state {status}; the switch goes back if the server does not take it
    private void setNotification(Switch sw, String key) {
        HashMap<String, Object> param = new HashMap<>();
        // The body is {"status": true} or {"status": false}, read from the switch after the tap
        // toggled it.
        param.put("status", sw.isChecked());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(param).toString());
        // Any switch other than the date and message switches uses the chat endpoint.
        Call<ApiResponse> call = sw == sw_datestatus ? RestClient.getService().notificationDatestatus(getUserAuth(), body)
                : sw == sw_message ? RestClient.getService().notificationMessage(getUserAuth(), body)
                : RestClient.getService().notificationChat(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful() && response.body().statusCode == 200) {
                    // The saved key is the one ClickTabListener reads the next time the screen
                    // opens.
                    appSettings.saveString(key, sw.isChecked() ? "Yes" : "No");
                } else {
                    // Inverting undoes the tap, so a switch turned on goes off again. setChecked
                    // does not call the click listener, so no new request follows.
                    sw.setChecked(!sw.isChecked());
                    Utils.showMessageDialog(SettingActivity.this, "", response.isSuccessful() ? response.body().messages : ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A failed or cancelled call also reverts the switch; only a failure that is not a
                // cancellation is reported.
                sw.setChecked(!sw.isChecked());
                if (!call.isCanceled()) {
                    new ApiError(SettingActivity.this, t);
                }
            }
        });
    }
}
