/*
 * Shows one incoming chat request and lets the signed-in user accept or reject it. onCreate binds
 * the views and then ClickTabListener fills the screen from the launching Intent's "data" user and
 * "message" text, with the signed-in user taken from AppSettings. Accept and reject each show a
 * progress dialog in onClick and post the request's connection id to the REST service; the
 * response callbacks dismiss that dialog. A successful accept writes a matching entry for each
 * user under "chats" in Firebase, opens ChatRoomActivity and closes this screen, while a
 * successful reject only closes it.
 */
package com.lanvalor.app.ui.matches;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcceptChatActivity extends PermissionActivity {

    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.img_user)
    ImageView img_user;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_datemsg)
    TextView txt_datemsg;
    @BindView(R.id.txt_online)
    TextView txt_online;
    @BindView(R.id.txt_msg)
    TextView txt_msg;
    private Dialog mProgressDialog;
    AppSettings appSettings;
    OnlineUserModal item;
    String userName;
    String requestId;
    String message;

    String mCurrentUserId = "";
    private DatabaseReference mRootReference;
    String mChatUser = "";
    UserModal userModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_chat);
        // Must run before ClickTabListener, because that method writes to the @BindView fields and
        // they stay null until bound.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        txt_hometitle.setText(getString(R.string.view_request));
        userName = getIntent().getStringExtra("userId");
        requestId = getIntent().getStringExtra("requestUserId");
        // The "data" extra is required: the lines below dereference it and its first image URL, so
        // a missing extra or an empty image list throws here.
        item = (OnlineUserModal) getIntent().getSerializableExtra("data");

        message = getIntent().getStringExtra("message");
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        // The signed-in user's id becomes the first path segment of this user's chat entry and the
        // second segment of the other user's.
        mCurrentUserId = userModal.getId();
        // Root reference that both chat-entry writes update from, using full "chats/..." paths.
        mRootReference = FirebaseDatabase.getInstance().getReference();
        txt_datemsg.setText(String.format(getString(R.string.want_to_chat1), item.getFirstName()));
        // Loads only the first image, asks Utils.urlImageConvertor for it with 280 and 280 as
        // arguments, and applies Utils.Transfor before it is shown in img_user.
        Picasso.with(this).load(Utils.urlImageConvertor(item.getImageURLs().get(0).getImageUrl(), 280, 280)).
                transform(Utils.Transfor()).
                into(img_user);
        txt_name.setText(item.getFirstName());
        txt_msg.setText(message);
    }

    /**
     * Both img_user and txt_userview open UserDetailActivity with identical extras. txt_send
     * accepts the request and txt_edit rejects it.
     */
    @OnClick({R.id.img_back, R.id.img_user, R.id.txt_userview, R.id.txt_send, R.id.txt_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_user:
                Intent intent = new Intent(AcceptChatActivity.this, UserDetailActivity.class);
                intent.putExtra("userId", item.getUserId());
                intent.putExtra("pageNo",7);
                intent.putExtra("userName", Utils.capitalize(item.getFirstName()));
                intent.putExtra("item",item);
                intent.putExtra("stardisabled","yes");
                startActivity(intent);
                break;
            case R.id.txt_edit:
                // The dialog is stored in the field before the request starts because the
                // asynchronous callbacks dismiss it through that field.
                mProgressDialog = Utils.callTransparentDialog(AcceptChatActivity.this);
                // item.getId() is sent to the server as the connection id. item.getUserId() is
                // only used on accept, to name the other side of the chat.
                rejecctReqest(item.getUserId(),item.getId());
                break;
            case R.id.txt_send:
                mProgressDialog = Utils.callTransparentDialog(AcceptChatActivity.this);
                aceptReqest(item.getUserId(),item.getId());
                break;
            case R.id.txt_userview:
                Intent intent2 = new Intent(AcceptChatActivity.this, UserDetailActivity.class);
                intent2.putExtra("userId", item.getUserId());
                intent2.putExtra("pageNo",7);
                intent2.putExtra("userName", Utils.capitalize(item.getFirstName()));
                intent2.putExtra("item",item);
                intent2.putExtra("stardisabled","yes");
                startActivity(intent2);
                break;
        }
    }


    /**
     * Sends {"connectionId": connectionId} as the JSON body, e.g. "c1" gives
     * {"connectionId":"c1"}. The request is enqueued, so this returns at once and the result
     * arrives in the callback. An HTTP success with statusCode 200 opens the chat, an HTTP success
     * with another statusCode shows the server's messages, and an HTTP error shows
     * ApiError.SERVER_ERROR.
     */
    private void aceptReqest(String userid, String connectionId) {
        HashMap<String, Object> sendMap = new HashMap<>();
        sendMap.put("connectionId", connectionId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(sendMap).toString());
        Call<ApiResponse> call = RestClient.getService().acceptRequest(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // isSuccessful only covers the HTTP status, so the body's own statusCode is
                // checked below as a separate result.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse resource = response.body();

                    if (resource.statusCode == 200) {
                        // mChatUser must be set before the two writes below, because both build
                        // their Firebase paths from it.
                        mChatUser=userid;
                        addChatRoom();
                        addChatRoomnew(0);
                        // finish() after starting the chat removes this request screen, so Back
                        // from the chat skips it.
                        Intent intent = new Intent(AcceptChatActivity.this, ChatRoomActivity.class);
                        intent.putExtra("userId", userid);
                        intent.putExtra("user_name", item.getFirstName());
                        intent.putExtra("user_Image", item.getImageURLs().get(0).getImageUrl());
                        startActivity(intent);
                        finish();
                    } else {
                        Utils.showMessageDialog(AcceptChatActivity.this, "", resource.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(AcceptChatActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // A cancelled call is not reported. Any other failure is printed and passed to
                // ApiError along with this activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(AcceptChatActivity.this, t);

                }
            }
        });
    }

    /**
     * Uses the same body as accept but a different endpoint. On success it only closes the screen,
     * with no Firebase writes and no chat opened.
     */
    private void rejecctReqest(String userid, String connectionId) {
        HashMap<String, Object> sendMap = new HashMap<>();
        sendMap.put("connectionId", connectionId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(sendMap).toString());
        Call<ApiResponse> call = RestClient.getService().rejecttRequest(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse resource = response.body();

                    if (resource.statusCode == 200) {
                        finish();
                    } else {
                        Utils.showMessageDialog(AcceptChatActivity.this, "", resource.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(AcceptChatActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(AcceptChatActivity.this, t);

                }
            }
        });
    }

    // Adds the chat to the current user's chat list, marked as seen.
    public void addChatRoom() {
        // The single key is a full path, e.g. "chats/A/B" for current user A and chat user B.
        // updateChildren sets that whole node to this map, with count, block and report reset to
        // 0. ServerValue.TIMESTAMP is filled in by the Firebase server, not the device clock.
        Map chatAddMap = new HashMap();
        chatAddMap.put("seen", true);
        chatAddMap.put("time_stamp", ServerValue.TIMESTAMP);
        chatAddMap.put("count", 0);
        chatAddMap.put("block", 0);
        chatAddMap.put("report", 0);
        Map chatUserMap = new HashMap();
        chatUserMap.put("chats/" + mCurrentUserId + "/" + mChatUser, chatAddMap);

        // Only a failed write is reported, as a short toast. Success is silent, and the chat
        // screen is opened without waiting for this result.
        mRootReference.updateChildren(chatUserMap, (databaseError, databaseReference) -> {
            if (databaseError != null) {
                Toast.makeText(AcceptChatActivity.this, "Cannot Add chats feature", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Adds the chat to the other user's chat list, marked as unseen.
    public void addChatRoomnew(int pos) {
        // Same fields as addChatRoom except that seen is false, so the other user sees the chat as
        // unread.
        Map chatAddMap1 = new HashMap();
        chatAddMap1.put("seen", false);
        chatAddMap1.put("block", 0);
        chatAddMap1.put("report", 0);
        chatAddMap1.put("time_stamp", ServerValue.TIMESTAMP);
        chatAddMap1.put("count", 0);

        Map chatUserMap1 = new HashMap();
        // The segments are reversed relative to addChatRoom, e.g. current user A and chat user B
        // gives "chats/B/A".
        chatUserMap1.put("chats/" + mChatUser + "/" + mCurrentUserId, chatAddMap1);

        mRootReference.updateChildren(chatUserMap1, (databaseError, databaseReference) -> {
            if (databaseError != null) {
                Toast.makeText(AcceptChatActivity.this, "Cannot Add chats feature", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
