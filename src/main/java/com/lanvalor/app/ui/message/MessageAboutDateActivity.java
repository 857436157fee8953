/*
 * Shows one date's chat requests and conversations as two lists, filled from a REST call keyed by
 * the "dateId" extra. getMessageabout is the single load path. It runs on every onResume, on each
 * "lastmessage" or "confirmHeart" socket event, and four seconds after a pull-to-refresh. Each
 * successful response replaces both lists, builds fresh adapters and stores the first data entry
 * in messageAboutModal, which onItemClick later reads. Adapter taps come back through onItemClick,
 * which either opens AcceptDateRequestActivity or DateChatRoomActivity, or shows a blocked-user
 * alert when the tapped user is in blockedUsers.
 */
package com.lanvalor.app.ui.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.app.R;
import com.lanvalor.app.adapter.message.MessageConversionAboutAdapter;
import com.lanvalor.app.adapter.message.MessageInvitationAboutAdapter;
import com.lanvalor.app.adapter.message.MessageRequestAboutAdapter;
import com.lanvalor.app.modal.message.BlockUsers;
import com.lanvalor.app.modal.message.ChatRequestRoom;
import com.lanvalor.app.modal.message.MessageAboutData;
import com.lanvalor.app.modal.message.MessageAboutModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.support.WouYouApplication;
import com.lanvalor.app.ui.date.request.AcceptDateRequestActivity;
import com.lanvalor.app.utils.Utils;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.extra.header.ClassicHeader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements all three adapter click interfaces, so whichever adapter is shown reports its taps to
 * the one onItemClick method below.
 */
public class MessageAboutDateActivity extends PermissionActivity implements MessageRequestAboutAdapter.OnItemClickListener, MessageConversionAboutAdapter.OnItemClickListener, MessageInvitationAboutAdapter.OnItemClickListener {

    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.txt_datename)
    TextView txt_datename;
    @BindView(R.id.no_txtconverstion)
    TextView no_txtconverstion;
    @BindView(R.id.no_txt_request)
    TextView no_txt_request;
    @BindView(R.id.no_txt_invitation)
    TextView no_txt_invitation;
    @BindView(R.id.converstionmRecyclerview)
    RecyclerView converstionmRecyclerview;
    @BindView(R.id.requestmRecyclerview)
    RecyclerView requestmRecyclerview;
    @BindView(R.id.invitationmRecyclerview)
    RecyclerView invitationmRecyclerview;
    /**
     * All three adapter fields are replaced with new instances on each successful load instead of
     * being updated in place.
     */
    MessageConversionAboutAdapter converstiondateAdapter;
    MessageRequestAboutAdapter requestdateAdapter;
    MessageInvitationAboutAdapter invitationdateAdapter;
    /**
     * Each of these fields holds this activity, typed as one adapter interface, and is handed to
     * the matching adapter constructor.
     */
    MessageRequestAboutAdapter.OnItemClickListener listener1 = this;
    MessageConversionAboutAdapter.OnItemClickListener listener2 = this;
    MessageInvitationAboutAdapter.OnItemClickListener listener3 = this;
    /**
     * Requests and conversations are assigned straight from the response each load, so they always
     * mirror the latest server data.
     */
    List<ChatRequestRoom> converstionList;
    List<ChatRequestRoom> requestList;
    List<ChatRequestRoom> invitationList;
    /**
     * Read from the intent in ClickTabListener, sent as the only request parameter and forwarded
     * unchanged to the screens opened from a tap.
     */
    String dateId = "";
    /**
     * Starts as the "othersName" extra and is passed to the adapters; a blocked tap overwrites it
     * with the tapped user's name so the alert text shows that name.
     */
    String othersName;
    /**
     * Matched against each tapped room's user id before a room is opened; isByMe on the matching
     * entry picks which alert is shown.
     */
    List<BlockUsers> blockedUsers;
    /**
     * Created on the first onResume; every response or failure callback dismisses it if it is
     * showing.
     */
    private Dialog mProgressDialog;
    /**
     * First entry of the response data; its title, image, location and user id are copied into the
     * intents started from onItemClick.
     */
    MessageAboutModal messageAboutModal;
    private Socket mSocket;
    WouYouApplication app;
    /**
     * Empty until the first successful load, so sharing before then sends empty text.
     */
    String shareUrl = "";
    private Boolean isConnected = true;
    /**
     * isBlock and blockByMe are recomputed on each tap by the scan in onItemClick and only read
     * within that same call.
     */
    boolean isDateConfirm, isBlock = false, blockByMe;
    /**
     * Stays 1111 when the "pageNo" extra is absent; the value 100 makes onItemClick skip the block
     * check and open the tapped room directly.
     */
    int pageNo = 1111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before ClickTabListener runs because that method configures the bound
        // RecyclerViews and text views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_about_date);
        ButterKnife.bind(MessageAboutDateActivity.this);
        ClickTabListener();
    }

    @Override
    protected void onResume() {
        // The dialog is built only once; on later resumes the existing instance is dismissed
        // instead of being rebuilt.
        if (mProgressDialog == null){
            mProgressDialog = Utils.callTransparentDialog(MessageAboutDateActivity.this);
        }else {
            mProgressDialog.dismiss();
        }
        // Reloads on every resume, so the lists reflect any change made on a screen opened from
        // here.
        getMessageabout();

        app = (WouYouApplication) getApplication();
        // The socket is shared through the application object; listeners are added here and
        // removed in onPause, so events only trigger reloads while this screen is in front.
        mSocket = app.getSocket();
        mSocket.on("lastmessage", lastmessage);
        mSocket.on("confirmHeart", confirmHeart);

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // off must get the same listener instances passed to on, which is why they are kept in
        // fields.
        mSocket.off("lastmessage", lastmessage);
        mSocket.off("confirmHeart", confirmHeart);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the unregistering from onPause with the same listener instances.
        mSocket.off("lastmessage", lastmessage);
        mSocket.off("confirmHeart", confirmHeart);

    }

    /**
     * Ignores the event payload; any "lastmessage" event triggers a full reload, started on the UI
     * thread.
     */
    private Emitter.Listener lastmessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getMessageabout();
                }
            });
        }
    };
    /**
     * Handled the same way as "lastmessage": the payload is ignored and the whole screen reloads.
     */
    private Emitter.Listener confirmHeart = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getMessageabout();
                }
            });
        }
    };
    /**
     * Called once from onCreate. It reads the intent extras and sets up the three lists and the
     * pull-to-refresh header.
     */
    @Override
    public void ClickTabListener() {
        blockedUsers = new ArrayList<>();
        // The extra replaces the empty list created on the line above.
        blockedUsers = (List<BlockUsers>) getIntent().getSerializableExtra("blockedUsers");
        othersName = getIntent().getStringExtra("othersName");
        pageNo = getIntent().getIntExtra("pageNo",1111);
        isDateConfirm = getIntent().getBooleanExtra("isDateConfirm", false);

        // A span count of 1 lays the items out in a single column. Each RecyclerView gets its own
        // manager because one manager cannot serve two views.
        GridLayoutManager mLayoutManager = new GridLayoutManager(MessageAboutDateActivity.this, 1);
        converstionmRecyclerview.setLayoutManager(mLayoutManager);
        converstionmRecyclerview.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(MessageAboutDateActivity.this, 1);
        requestmRecyclerview.setLayoutManager(mLayoutManager1);
        requestmRecyclerview.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(MessageAboutDateActivity.this, 1);
        invitationmRecyclerview.setLayoutManager(mLayoutManager2);
        invitationmRecyclerview.setItemAnimator(new DefaultItemAnimator());
        txt_hometitle.setText(getText(R.string.about_date));
        dateId = getIntent().getStringExtra("dateId");

        final SmoothRefreshLayout refreshLayout = findViewById(R.id.smoothRefreshLayout);
        refreshLayout.setMode(4);
        refreshLayout.setHeaderView(new ClassicHeader(this));

        // After a pull, the handler waits 4000 ms, starts a reload and ends the refresh indicator
        // at once, without waiting for the response.
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMessageabout();
                        refreshLayout.refreshComplete();
                    }
                }, 4000);
            }
        });
    }

    /**
     * The back button closes the screen. The invite button sends shareUrl as plain text through
     * the system share chooser.
     */
    @OnClick({R.id.img_back, R.id.txt_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_invite:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, ""+ shareUrl);
                startActivity(Intent.createChooser(intent, "Share via..."));
                break;
        }
    }


    /**
     * Posts {"dateId": dateId} with the user's auth. Retrofit on Android runs these callbacks on
     * the main thread, so they can touch views directly.
     */
    private void getMessageabout() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dateId", dateId);
        Call<MessageAboutData> call = RestClient.getService().getmessageAboutdata(getUserAuth(), map);
        call.enqueue(new Callback<MessageAboutData>() {
            @Override
            public void onResponse(Call<MessageAboutData> call, Response<MessageAboutData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    MessageAboutData myDateData = response.body();
                    // An HTTP success can still carry a non-200 statusCode in the body; in that
                    // case the server's message is shown and the lists are left as they were.
                    if (myDateData.statusCode == 200) {
                        requestList = new ArrayList<>();
                        converstionList = new ArrayList<>();
                        // Only the first element of data is used. The request and conversation
                        // rooms both come from it, along with the title and share URL.
                        requestList = myDateData.getData().get(0).getChatRequestRooms();
                        converstionList = myDateData.getData().get(0).getdateChatRooms();
                        txt_datename.setText(myDateData.getData().get(0).getTitle());
                        messageAboutModal = myDateData.getData().get(0);
                        shareUrl= myDateData.getData().get(0).getShareUrl();
                        // Each section toggles between its list and its empty-state text. For
                        // example, with 0 requests no_txt_request is shown and
                        // requestmRecyclerview is gone; with 3 requests a new adapter showing
                        // those 3 rooms is attached.
                        if (requestList.size() > 0) {
                            no_txt_request.setVisibility(View.GONE);
                            requestmRecyclerview.setVisibility(View.VISIBLE);
                            // The adapter gets the "all" tag, the blocked list, othersName and
                            // pageNo, and reports taps back through listener1.
                            requestdateAdapter = new MessageRequestAboutAdapter(MessageAboutDateActivity.this, requestList, listener1, "all", blockedUsers, othersName, pageNo);
                            requestmRecyclerview.setAdapter(requestdateAdapter);
                        } else {
                            no_txt_request.setVisibility(View.VISIBLE);
                            requestmRecyclerview.setVisibility(View.GONE);
                        }

                        if (converstionList.size() > 0) {
                            no_txtconverstion.setVisibility(View.GONE);
                            converstionmRecyclerview.setVisibility(View.VISIBLE);
                            converstiondateAdapter = new MessageConversionAboutAdapter(MessageAboutDateActivity.this, converstionList, listener2, "all", blockedUsers, othersName, pageNo);
                            converstionmRecyclerview.setAdapter(converstiondateAdapter);
                        } else {
                            no_txtconverstion.setVisibility(View.VISIBLE);
                            converstionmRecyclerview.setVisibility(View.GONE);
                        }
                        // The invitation section is hidden on every successful load, whatever the
                        // response holds.
                        no_txt_invitation.setVisibility(View.GONE);
                        invitationmRecyclerview.setVisibility(View.GONE);

                    } else {
                        Utils.showMessageDialog(MessageAboutDateActivity.this, "", myDateData.messages);
                    }
                } else {
                    // Non-2xx HTTP responses show the generic server-error text instead of the
                    // body.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(MessageAboutDateActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<MessageAboutData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Canceled calls end quietly; other failures are logged and passed to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(MessageAboutDateActivity.this, t);
                }
            }
        });
    }
    /**
     * type 1 comes from a request row and opens AcceptDateRequestActivity; type 2 comes from a
     * conversation row and opens DateChatRoomActivity; any other type does nothing. When pageNo is
     * 100 both types skip the blocked-user check.
     */
    @Override
    public void onItemClick(ChatRequestRoom matchDates, int position, int type) {
        if (type == 1) {
            if (pageNo != 100) {
                isBlock = false;
                // Linear scan that stops at the first entry whose user id equals the room user's
                // id, ignoring case. For example, a blocked entry "AB" matches a room user "ab".
                // That entry's isByMe then decides blockByMe.
                for (int i = 0; i < blockedUsers.size(); i++) {
                    if (matchDates.getUserId().getId().equalsIgnoreCase(blockedUsers.get(i).getUserId())) {
                        if (blockedUsers.get(i).isByMe()) {
                            blockByMe = true;
                        } else {
                            blockByMe = false;
                        }
                        isBlock = true;
                        break;
                    }
                }
                // Rooms with a blocked user are not opened
                if (isBlock) {
                    // Replaces othersName so the format string in the alert shows the tapped
                    // user's first name, capitalized.
                    othersName = Utils.capitalize(matchDates.getUserId().getFirstName());
                    if (blockByMe) {
                        showAlertbyMe();
                    } else {
                        showAlertbyOther();
                    }
                } else {
                    Intent intent = new Intent(MessageAboutDateActivity.this, AcceptDateRequestActivity.class);
                    intent.putExtra("dateId", dateId);
                    intent.putExtra("dateName", messageAboutModal.getTitle());
                    intent.putExtra("userName", Utils.capitalize(matchDates.getUserId().getFirstName()));
                    // Uses the first image of the tapped user, so that user needs at least one
                    // image URL.
                    intent.putExtra("userImage", matchDates.getUserId().getImageURLs().get(0).getImageUrl());
                    intent.putExtra("dateImage", messageAboutModal.getDateImageUrl());
                    intent.putExtra("userAge", matchDates.getUserId().getDob());
                    intent.putExtra("userCity", matchDates.getUserId().getLocation());
                    intent.putExtra("dateCity", messageAboutModal.getLocation());
                    // The next screen always receives pageNo 1, whatever pageNo this screen was
                    // started with.
                    intent.putExtra("pageNo", 1);
                    intent.putExtra("message", matchDates.getMessage());
                    intent.putExtra("roomId", matchDates.getId());
                    intent.putExtra("id", matchDates.getUserId());
                    startActivity(intent);
                }
            }else {
                if (pageNo == 100) {
                    // Same extras as the unblocked type-1 path above, sent without any block
                    // check.
                    Intent intent = new Intent(MessageAboutDateActivity.this, AcceptDateRequestActivity.class);
                    intent.putExtra("dateId", dateId);
                    intent.putExtra("dateName", messageAboutModal.getTitle());
                    intent.putExtra("userName", Utils.capitalize(matchDates.getUserId().getFirstName()));
                    intent.putExtra("userImage", matchDates.getUserId().getImageURLs().get(0).getImageUrl());
                    intent.putExtra("dateImage", messageAboutModal.getDateImageUrl());
                    intent.putExtra("userAge", matchDates.getUserId().getDob());
                    intent.putExtra("userCity", matchDates.getUserId().getLocation());
                    intent.putExtra("dateCity", messageAboutModal.getLocation());
                    intent.putExtra("pageNo", 1);
                    intent.putExtra("message", matchDates.getMessage());
                    intent.putExtra("roomId", matchDates.getId());
                    intent.putExtra("id", matchDates.getUserId());
                    startActivity(intent);
                }
            }
        } else if (type == 2) {
            if (pageNo != 100) {
                isBlock = false;
                for (int i = 0; i < blockedUsers.size(); i++) {
                    if (matchDates.getUserId().getId().equalsIgnoreCase(blockedUsers.get(i).getUserId())) {
                        if (blockedUsers.get(i).isByMe()) {
                            blockByMe = true;
                        } else {
                            blockByMe = false;
                        }
                        isBlock = true;
                        break;
                    }
                }
                // Rooms with a blocked user are not opened
                if (isBlock) {
                    othersName = Utils.capitalize(matchDates.getUserId().getFirstName());
                    if (blockByMe) {
                        showAlertbyMe();
                    } else {
                        showAlertbyOther();
                    }
                } else {
                    // Besides the date and user details, the chat room receives both users' ids,
                    // the heart flags and the message counts for this room.
                    Intent intent = new Intent(MessageAboutDateActivity.this, DateChatRoomActivity.class);
                    intent.putExtra("dateId", dateId);
                    intent.putExtra("dateName", messageAboutModal.getTitle());
                    intent.putExtra("dateTitle", messageAboutModal.getTitle());
                    intent.putExtra("userName", Utils.capitalize(matchDates.getUserId().getFirstName()));
                    intent.putExtra("userImage", matchDates.getUserId().getImageURLs().get(0).getImageUrl());
                    intent.putExtra("dateImage", messageAboutModal.getDateImageUrl());
                    intent.putExtra("userAge", matchDates.getUserId().getDob());
                    intent.putExtra("userCity", matchDates.getUserId().getLocation());
                    intent.putExtra("dateCity", messageAboutModal.getLocation());
                    intent.putExtra("pageNo", 1);
                    intent.putExtra("message", matchDates.getMessage());
                    intent.putExtra("roomId", matchDates.getId());

                    if (pageNo!=100){
                        // dateUserId is taken from the loaded date data, not from the intent.
                        intent.putExtra("dateUserId", messageAboutModal.getUserId());
                    }else {
                        intent.putExtra("dateUserId", getIntent().getStringExtra("dateuserId"));
                    }
                    intent.putExtra("otheruserid", matchDates.getUserId().getId());
                    intent.putExtra("otheruserName", Utils.capitalize(matchDates.getUserId().getFirstName()));
                    intent.putExtra("otherUserImage", matchDates.getUserId().getImageURLs().get(0).getImageUrl());

                    // Always sends false, regardless of the isDateConfirm extra read in
                    // ClickTabListener.
                    intent.putExtra("isDateConfirm", false);
                    // Heart flags and message counts are copied as the adapter's room object holds
                    // them.
                    intent.putExtra("senderHeart", matchDates.isSenderHeart());
                    intent.putExtra("reciverHeart", matchDates.isReciverHeart());
                    intent.putExtra("senderMessageCount", matchDates.getSenderMessageCount());
                    intent.putExtra("reciverMessageCount", matchDates.getReciverMessageCount());
                    startActivity(intent);
                }
            }else {
                if (pageNo == 100) {
                    // Same intent as the unblocked type-2 path, except that dateUserId comes from
                    // this activity's "dateuserId" extra rather than from messageAboutModal.
                    Intent intent = new Intent(MessageAboutDateActivity.this, DateChatRoomActivity.class);
                    intent.putExtra("dateId", dateId);
                    intent.putExtra("dateName", messageAboutModal.getTitle());
                    intent.putExtra("dateTitle", messageAboutModal.getTitle());
                    intent.putExtra("userName", Utils.capitalize(matchDates.getUserId().getFirstName()));
                    intent.putExtra("userImage", matchDates.getUserId().getImageURLs().get(0).getImageUrl());
                    intent.putExtra("dateImage", messageAboutModal.getDateImageUrl());
                    intent.putExtra("userAge", matchDates.getUserId().getDob());
                    intent.putExtra("userCity", matchDates.getUserId().getLocation());
                    intent.putExtra("dateCity", messageAboutModal.getLocation());
                    intent.putExtra("pageNo", 1);
                    intent.putExtra("message", matchDates.getMessage());
                    intent.putExtra("roomId", matchDates.getId());
                    intent.putExtra("isDateConfirm", false);
                    intent.putExtra("dateUserId", getIntent().getStringExtra("dateuserId"));
                    intent.putExtra("otheruserid", matchDates.getUserId().getId());
                    intent.putExtra("otheruserName", Utils.capitalize(matchDates.getUserId().getFirstName()));
                    intent.putExtra("otherUserImage", matchDates.getUserId().getImageURLs().get(0).getImageUrl());
                    intent.putExtra("senderHeart", matchDates.isSenderHeart());
                    intent.putExtra("reciverHeart", matchDates.isReciverHeart());
                    intent.putExtra("senderMessageCount", matchDates.getSenderMessageCount());
                    intent.putExtra("reciverMessageCount", matchDates.getReciverMessageCount());
                    startActivity(intent);
                }
            }
        }
    }
    /**
     * Shown when the tapped user was blocked by the current user. It inflates a custom layout,
     * fills the youblocked text with othersName, and its submit button only dismisses the dialog.
     */
    public void showAlertbyMe() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.alert_blockbyme, null);
        TextView txt_submit = dialogView.findViewById(R.id.txt_submit);
        TextView dialogMsg = dialogView.findViewById(R.id.dialogMsg);
        dialogMsg.setText(String.format(getString(R.string.youblocked), othersName));
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }

        });
        alertDialog.show();
    }
    /**
     * Same as showAlertbyMe but with the block-by-other layout and text, used when the matching
     * blocked entry has isByMe false.
     */
    public void showAlertbyOther() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.alert_blockbyother, null);
        TextView txt_submit = dialogView.findViewById(R.id.txt_submit);
        TextView dialogMsg = dialogView.findViewById(R.id.dialogMsg);
        dialogMsg.setText(String.format(getString(R.string.otherblocked), othersName));
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }

        });
        alertDialog.show();
    }
}
