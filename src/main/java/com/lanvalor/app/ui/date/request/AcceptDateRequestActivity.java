/*
 * Shows one incoming date request and lets the user accept or decline it through the REST service.
 * onCreate binds the views and calls ClickTabListener, which reads the request details from the
 * launching Intent, fills the texts and images, works out the sender's age from a timestamp, and
 * starts a live Firebase listener on that sender's record. The listener and its reference are kept
 * in fields so onDestroy can detach them. A click on send or edit shows a progress dialog and then
 * posts the same JSON body to the accept or decline endpoint. Both callbacks dismiss that dialog
 * and close the screen only when the body reports status 200.
 */
package com.lanvalor.app.ui.date.request;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcceptDateRequestActivity extends PermissionActivity {
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    /**
     * Filled from Intent extras in ClickTabListener; pageNo holds the integer extra as text ("0"
     * when absent), and userName later has the age appended to it.
     */
    String dateId, dateName, dateImage, userName, dateCity, userImage, userAge, userCity, pageNo, message,roomId;

    @BindView(R.id.img_date)
    ImageView img_date;
    @BindView(R.id.img_user)
    ImageView img_user;
    @BindView(R.id.txt_online)
    TextView txt_online;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_datemsg)
    TextView txt_datemsg;
    @BindView(R.id.txt_chance)
    TextView txt_chance;
    /**
     * Sender model taken from the "id" extra; its getId picks the Firebase child to watch and
     * getIsOnline seeds the badge. Being static, it is shared by every instance of this activity
     * and holds whichever value was assigned last.
     */
    public static UserModal id;
    /**
     * Parent node whose children are user records keyed by id.
     */
    private DatabaseReference mUsersDatabase;
    /**
     * The reference and listener are kept as a pair so onDestroy can remove exactly the listener
     * that was added.
     */
    private DatabaseReference mOnlineRef;
    private ValueEventListener mOnlineListener;

    /**
     * Assigned on each send or edit click just before the request is enqueued, because the
     * callbacks read it to dismiss the dialog.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_date_request);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    protected void onDestroy() {
        // Both stay null if ClickTabListener stopped before registering. Removing the listener
        // stops snapshots from updating the views of a destroyed activity.
        if (mOnlineRef != null && mOnlineListener != null) {
            mOnlineRef.removeEventListener(mOnlineListener);
        }
        super.onDestroy();
    }

    @Override
    public void ClickTabListener() {
        mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser");
        txt_hometitle.setText(getString(R.string.view_request));
        userName = getIntent().getStringExtra("userName");
        dateId = getIntent().getStringExtra("dateId");
        dateName = getIntent().getStringExtra("dateName");
        dateImage = getIntent().getStringExtra("dateImage");
        userImage = getIntent().getStringExtra("userImage");
        userAge = getIntent().getStringExtra("userAge");
        userCity = getIntent().getStringExtra("userCity");
        dateCity = getIntent().getStringExtra("dateCity");
        // getIntExtra falls back to 0, so a missing extra becomes the string "0".
        pageNo = String.valueOf(getIntent().getIntExtra("pageNo", 0));
        message = getIntent().getStringExtra("message");
        roomId = getIntent().getStringExtra("roomId");
        // Must be present: it is dereferenced below for the Firebase path and the initial badge.
        id = (UserModal) getIntent().getSerializableExtra("id");


        txt_datemsg.setText(String.format(getString(R.string.want_to_chat), userName, dateName));
        txt_chance.setText(message);

        // The date image is requested with a height of 380 + 60 = 440, passed to
        // Utils.ImageConvertorHeight.
        Glide.with(this).load(Utils.ImageConvertorHeight(this, dateImage, 380 + 60)).into(img_date);

        Date now = new Date();
        Date oldDate = new Date();
        try {
            // userAge carries a birth timestamp, not an age. It is parsed as GMT so the stored
            // instant is not shifted by the device's zone.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            oldDate = formatter.parse(userAge);
        } catch (Exception e) {
            // keep the current date when the birth date can't be parsed
        }
        // Counts the years from birth to now. If parsing failed, both dates are the current time.
        // With an age of 27, the title becomes the name, two spaces, then "27".
        int age = Utils.getDiffYears(oldDate, now);
        userName = userName + "  " + String.valueOf(age);

        // The user photo is requested at 250x250 and passed through the Utils.Transfor1
        // transformation.
        Picasso.with(this)
                .load(Utils.urlImageConvertor(userImage, 250, 250))
                .transform(Utils.Transfor1())
                .into(img_user);

        txt_title.setText(userName);

        // Listens on the sender's whole record, so any change under it calls onDataChange, not
        // only a change to isOnline.
        mOnlineRef = mUsersDatabase.child(id.getId());
        mOnlineListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Snapshots without isOnline leave the badge as it is. The value is compared as
                // text: "1" shows online, while "2" and anything else show offline.
                if (dataSnapshot.hasChild("isOnline")) {
                    String sta_dwn = (dataSnapshot.child("isOnline").getValue().toString());
                    if (sta_dwn.equalsIgnoreCase("2")) {
                        txt_online.setBackgroundResource(R.drawable.offline);
                    } else if (sta_dwn.equalsIgnoreCase("1")) {
                        txt_online.setBackgroundResource(R.drawable.online);
                    } else {
                        txt_online.setBackgroundResource(R.drawable.offline);

                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        mOnlineRef.addValueEventListener(mOnlineListener);
        // Initial badge from the passed model, shown until a snapshot overrides it: 0 offline, 1
        // online, 2 the nearme drawable, anything else offline. Unlike the live listener, 2 maps
        // to nearme here.
        if (id.getIsOnline() == 0) {
            txt_online.setBackgroundResource(R.drawable.offline);
        } else if (id.getIsOnline() == 1) {
            txt_online.setBackgroundResource(R.drawable.online);
        } else if (id.getIsOnline() == 2) {
            txt_online.setBackgroundResource(R.drawable.nearme);
        } else {
            txt_online.setBackgroundResource(R.drawable.offline);
        }
    }

    @OnClick({R.id.txt_send, R.id.img_back, R.id.txt_edit})
    public void onClick(View view) {
        // txt_edit declines and txt_send accepts. Each shows the dialog before its call because
        // every callback path dismisses it.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_edit:
                mProgressDialog = Utils.callTransparentDialog(this);
                serviceDeclineDateRequest();
                break;
            case R.id.txt_send:
                mProgressDialog = Utils.callTransparentDialog(this);
                serviceAcceptDateRequest();
                break;
        }
    }

    /**
     * Sends {"dateId", "chatRequestRoomId"} as JSON with the token from getUserAuth. Accept and
     * decline differ only in the endpoint they call.
     */
    private void serviceAcceptDateRequest() {

        HashMap param = new HashMap();
        param.put("dateId", dateId);
        param.put("chatRequestRoomId", roomId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(param)).toString());

        Call<ApiResponse> resultCall = RestClient.getService().acceptDateRequest(getUserAuth(), body);

        resultCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // An HTTP success still needs statusCode 200 in the body. Other codes show the
                // server's messages and leave the screen open so the user can try again.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse responseModel = response.body();
                    if (responseModel.statusCode == 200) {
                        finish();
                    } else {
                        Utils.showMessageDialog(AcceptDateRequestActivity.this, "", responseModel.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Non-2xx responses show the generic server error text instead of any body
                    // content.
                    Utils.showMessageDialog(AcceptDateRequestActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call ends quietly once the dialog is gone. Any other failure is
                // printed and handed to ApiError with the throwable.
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    new ApiError(AcceptDateRequestActivity.this, t);
                }
            }
        });

    }

    /**
     * Same body and response handling as serviceAcceptDateRequest, but calls declineDateRequest; a
     * change to one usually needs the same change in the other.
     */
    private void serviceDeclineDateRequest() {

        HashMap param = new HashMap();
        param.put("dateId", dateId);
        param.put("chatRequestRoomId", roomId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(param)).toString());

        Call<ApiResponse> resultCall = RestClient.getService().declineDateRequest(getUserAuth(), body);

        resultCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse responseModel = response.body();
                    if (responseModel.statusCode == 200) {
                        finish();
                    } else {
                        Utils.showMessageDialog(AcceptDateRequestActivity.this, "", responseModel.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(AcceptDateRequestActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    new ApiError(AcceptDateRequestActivity.this, t);
                }
            }
        });

    }

}
