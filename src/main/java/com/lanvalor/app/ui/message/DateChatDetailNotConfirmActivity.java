/*
 * Shows the detail of a date for a chat room in its not-confirmed state. onCreate inflates the
 * layout, binds the views through ButterKnife, and then reads the date and room ids from the
 * launching intent into fields. getDateheartDetai posts those two ids, with the value of
 * getUserAuth(), to the date heart detail endpoint and reports failures through message dialogs.
 * Clicks on the bound views arrive at onClick, which acts on the back button alone.
 */
package com.lanvalor.app.ui.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.app.R;
import com.lanvalor.app.modal.heratDetail.HeartDetailData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateChatDetailNotConfirmActivity extends PermissionActivity {

    /**
     * Both ids are read from intent extras in ClickTabListener and are null when an extra is
     * absent; they are sent unchanged in the request map.
     */
    String dateId;
    String roomId;


    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.txt_datename)
    TextView txt_datename;
    @BindView(R.id.txt_created)
    TextView txt_created;
    @BindView(R.id.txt_confirm)
    TextView txt_confirm;
    @BindView(R.id.txt_unlimited)
    TextView txt_unlimited;
    @BindView(R.id.txt_exit)
    TextView txt_exit;
    @BindView(R.id.txt_report)
    TextView txt_report;


    @BindView(R.id.img_user1)
    ImageView img_user1;
    @BindView(R.id.txt_user1view)
    TextView txt_user1view;


    @BindView(R.id.img_user2)
    ImageView img_user2;
    @BindView(R.id.txt_user2view)
    TextView txt_user2view;


    @BindView(R.id.img_heart1)
    ImageView img_heart1;
    @BindView(R.id.img_heart2)
    ImageView img_heart2;


    @BindView(R.id.txt_you1)
    TextView txt_you1;

    @BindView(R.id.txt_you2)
    TextView txt_you2;

    @BindView(R.id.txt_decide1)
    TextView txt_decide1;

    @BindView(R.id.txt_decide2)
    TextView txt_decide2;


    private Dialog mProgressDialog;


    /**
     * Receives clicks for all six listed ids from the _ViewBinding class; only img_back has a
     * case, and it closes the activity.
     */
    @OnClick({R.id.img_back, R.id.txt_user1view, R.id.txt_user2view, R.id.txt_exit, R.id.txt_report, R.id.ll_calendar })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_chat_detail_not_confirm);
        // Binding must follow setContentView, since ButterKnife looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        
        ClickTabListener();

    }

    /**
     * Overrides a hook from PermissionActivity and here only copies the intent extras into dateId
     * and roomId.
     */
    @Override
    public void ClickTabListener() {
        dateId = getIntent().getStringExtra("dateId");
        roomId = getIntent().getStringExtra("roomId");
    }

    private void getDateheartDetai() {
        // Request body as key-value pairs; a null id is still put under its key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("dateId", dateId);
        map.put("roomId", roomId);

        RestClient.getService().getDateDetailHeart(getUserAuth(), map).enqueue(new Callback<HeartDetailData>() {
            @Override
            public void onResponse(Call<HeartDetailData> call, Response<HeartDetailData> response) {
                // A 2xx response can still carry an application error in statusCode, so any value
                // other than 200 shows the server's messages text.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    HeartDetailData ds = response.body();
                    if (ds.statusCode != 200) {
                        Utils.showMessageDialog(DateChatDetailNotConfirmActivity.this, "", ds.messages);
                    }
                } else {
                    // Non-2xx responses show the generic ApiError.SERVER_ERROR text instead of
                    // anything from the body.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(DateChatDetailNotConfirmActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<HeartDetailData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call is not reported. Any other failure is printed and handed to
                // ApiError together with the activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateChatDetailNotConfirmActivity.this, t);
                    if (t instanceof ConnectException) {
                    }
                }
            }
        });
    }


}
