/*
 * Runs the chat screen for one date conversation between two users: it streams every message
 * stored under the realtime-database node datechat/<roomId> into a RecyclerView, writes new text
 * or media messages to that node, and tells a Socket.IO server about each send. Media is first
 * uploaded to cloud storage, and the download URL becomes the message body. Each side of the chat
 * has a heart flag and a message counter capped at 20. The current user's side comes from
 * comparing dateUserId with the signed-in user's id, and UpdateChatData and updateIcon redraw the
 * limit banners, input lock and heart icon from that shared state. The state is seeded from intent
 * extras, rebuilt by counting messages during the first load, and overwritten by socket events and
 * REST replies. onCreate binds views and then ClickTabListener reads extras, builds the adapter,
 * registers socket handlers and calls loadMessages last; further REST calls confirm a heart, leave
 * the chat or fetch call tokens.
 */
package com.lanvalor.app.ui.message;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.message.DateChatAdapter;
import com.lanvalor.app.firebase.Messages;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.FileUtilnew;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.support.WouYouApplication;
import com.lanvalor.app.ui.call.AudioActivity;
import com.lanvalor.app.ui.call.VideoActivity;
import com.lanvalor.app.ui.other.AudioPlayActivity;
import com.lanvalor.app.ui.other.GifViewActivity;
import com.lanvalor.app.ui.other.VideoPlayActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.BoostPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.ui.setting.imagePickerfb.FacebookImageListActivity;
import com.lanvalor.app.ui.setting.imagePickerfb.INstagramImagepickerActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import net.alhazmy13.mediapicker.Image.ImagePicker;
import net.alhazmy13.mediapicker.Video.VideoPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click callback so taps on media rows come back to onItemClick. The
 * static instance field is set to the screen in onCreate and is not cleared anywhere in this
 * class.
 */
public class DateChatRoomActivity extends PermissionActivity implements DateChatAdapter.OnItemClickListener {
    public static DateChatRoomActivity instance;
    WouYouApplication app;
    /**
     * Both are attached in loadMessages: childListener on the whole room node, lastKeyListener on
     * a limitToLast(1) query of it. onDestroy detaches them only when childListener is non-null.
     */
    ChildEventListener childListener, lastKeyListener;
    DateChatAdapter.OnItemClickListener listener = this;
    StorageReference storageRef;
    @BindView(R.id.img_user)
    CircleImageView img_user;
    @BindView(R.id.txt_reach)
    TextView txt_reach;
    @BindView(R.id.ll_notxt)
    LinearLayout ll_notxt;
    @BindView(R.id.ll_block)
    LinearLayout ll_block;
    @BindView(R.id.img_heart)
    ImageView img_heart;
    @BindView(R.id.img_camera)
    ImageView img_camera;
    @BindView(R.id.ll_camera)
    LinearLayout ll_camera;
    @BindView(R.id.img_img)
    ImageView img_img;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.txt_close)
    TextView txt_close;
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    @BindView(R.id.txt_block)
    TextView txt_block;
    @BindView(R.id.edt_msg)
    EditText edt_msg;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.txt_messageleft)
    TextView txt_messageleft;
    @BindView(R.id.ll_msg)
    RelativeLayout ll_msg;
    /**
     * roomId selects the database node and is sent in every REST and socket payload. dateUserId is
     * compared with the current user's id to decide which side this user is on: equal means the
     * user owns the "reciver" heart and counter, otherwise the "sender" ones.
     */
    String roomId = "", dateId = "", dateTitle, dateImage, dateUserId = "";
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.textView_skip)
    TextView textView_skip;
    /**
     * Request code shared by the video-recording and gallery pickers, so onActivityResult handles
     * both results in one branch.
     */
    public static final int VIDEO_PICKER_REQUEST_CODE_EXTERNAL = 1011;
    private DateChatAdapter mMessageAdapter;
    private static final int GALLERY_PICK = 1;
    private LinearLayoutManager mLinearLayoutManager;
    private DatabaseReference mRootReference;
    private Dialog mProgressDialog;
    private int mCurrentPage = 1;
    /**
     * itemPos counts onChildAdded deliveries; at 1 the key of that first, oldest message is copied
     * into mLastKey and mPrevKey.
     */
    private int itemPos = 0;
    private String mLastKey = "";
    private String mPrevKey = "";
    int pageNo;
    FirebaseStorage mImageStorage;
    AppSettings appSettings;
    String otheruserName, otherUserImage, otheruserid;
    String mCurrentUserId = "";
    UserModal userModal;
    /**
     * Start from the intent extras and are later replaced by socket payloads or set by a
     * successful heart confirmation. When both are true, the message bar is hidden and the heart
     * icon disappears.
     */
    boolean senderHeart, reciverHeart;
    /**
     * Start at zero on a new screen and grow as the first load counts each message by author.
     * UpdateChatData treats 15 to 19 as a warning range and 20 as the limit that locks input.
     */
    int senderMessageCount;
    int reciverMessageCount;
    @BindView(R.id.txt_submit)
    ImageView txt_submit;
    public static final int TOTAL_ITEM_TO_LOAD = 10;
    String userName;
    /**
     * The adapter is built on this list, so rows appear only after an append here followed by
     * notifyDataSetChanged.
     */
    private List<Messages> messagesList = new ArrayList<>();
    public String roomID = "";
    /**
     * roomID, unlike roomId, is a fresh random call room name made on each call tap. callType,
     * "Video" or "Audio", picks the call screen when the token request returns.
     */
    String callType = "", nill = "nill";
    String lastmsg = "";
    private Socket mSocket;
    boolean isDateConfirm = false;
    int messageLeft = 0;
    int totalSize = 0;
    int userCount = 0;
    int otherUserCount = 0;
    public List<Messages> messagesList1 = new ArrayList<>();
    public String lastsentmsg = "";
    public String msg = "";
    Stat stat;
    /**
     * Switched to "yes" in onCreate and to "no" once the newest stored message has arrived. While
     * it is "yes", every delivered message adds one to a counter, which rebuilds the counts from
     * the stored history.
     */
    String firstTime = "No";


    /**
     * Sockets Implementations
     *
     */
    private Emitter.Listener lastmessage = new Emitter.Listener() {
        // Handles the server's "lastmessage" event. args[0] must be a JSONObject carrying both
        // heart flags and both counters; they overwrite the local values before the banners are
        // redrawn. The work is posted to the UI thread because it touches views. A missing or
        // mistyped key throws JSONException, which is logged and leaves the UI as it was.
        @Override
        public void call(final Object... args) {
            DateChatRoomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("RoundedImageView", "Error connecting");
                    JSONObject data = (JSONObject) args[0];
                    try {
                        senderHeart = data.getBoolean("senderHeart");
                        reciverHeart = data.getBoolean("reciverHeart");
                        senderMessageCount = data.getInt("senderMessageCount");
                        reciverMessageCount = data.getInt("reciverMessageCount");
                        UpdateChatData();
                    } catch (JSONException e) {
                        Log.e("RoundedImageView", e.getMessage());
                        return;
                    }
                }
            });
        }
    };

    /**
     * On a "leaveChat" event the payload is ignored and the dialog built by AlertLeaveChatConfirm
     * is shown on the UI thread.
     */
    private Emitter.Listener leaveChat = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            DateChatRoomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertLeaveChatConfirm();
                }
            });
        }
    };


    /**
     * A "dateconfirmwithothers" event likewise ignores its payload and shows the dialog built by
     * AlertChooseChatConfirm.
     */
    private Emitter.Listener dateconfirmwithothers = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            DateChatRoomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertChooseChatConfirm();
                }
            });
        }
    };


    /**
     * A "chatExit" event only shows a long toast; no state changes.
     */
    private Emitter.Listener chatExit = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            DateChatRoomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DateChatRoomActivity.this, "Chat exit chat screen", Toast.LENGTH_LONG).show();
                }
            });
        }
    };


    /**
     * Handles "confirmHeart": both flags are read from args[0], then the icon and banners are
     * redrawn. If both flags are now true, the confirmed dialog opens. Otherwise a "confirmed"
     * alert naming the other user is shown with the heart icon, since typeNew is 0. A
     * JSONException returns before either dialog.
     */
    private Emitter.Listener confirmHeart = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            DateChatRoomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    try {
                        senderHeart = data.getBoolean("senderHeart");
                        reciverHeart = data.getBoolean("reciverHeart");
                        updateIcon();
                        UpdateChatData();
                    } catch (JSONException e) {
                        Log.e("RoundedImageView", e.getMessage());
                        return;
                    }
                    if (senderHeart && reciverHeart) {
                        AlertConfirm("");
                    } else {
                        String header = getString(R.string.confirmed);
                        String msg = String.format(getString(R.string.choosen_you), otheruserName);
                        AlertDate(header, msg, 1, 0);
                    }
                }
            });
        }
    };


    /**
     * ButterKnife routes taps on every listed view id here. Calls and media sending are gated on
     * the stored subscription: when its package id equals "5", ignoring case, the buy dialog
     * appears instead.
     */
    @OnClick({R.id.img_audiocall, R.id.txt_close, R.id.img_heart, R.id.img_videocall, R.id.img_back, R.id.txt_submit, R.id.img_camera, R.id.img_cancel, R.id.img_user, R.id.menu_lin_layout, R.id.ll_camera,R.id.ll_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.menu_lin_layout:
                finish();
                break;
            case R.id.txt_submit:
                // Only non-empty text is sent; sendMessage clears the field itself before writing.
                if (!TextUtils.isEmpty(edt_msg.getText().toString())) {
                    sendMessage("text", edt_msg.getText().toString(), new File("aa"));
                }
                break;
            case R.id.txt_close:
                rl_img.setVisibility(View.GONE);
                break;
            case R.id.img_user:
            case R.id.ll_name:
                // The detail screen receives a snapshot of the room state, including both heart
                // flags as they are at the moment of the tap.
                Intent intent = new Intent(this, DateChatDetailActivity.class);
                intent.putExtra("dateId", dateId);
                intent.putExtra("roomId", roomId);
                intent.putExtra("dateImage", dateImage);
                intent.putExtra("dateTitle", dateTitle);
                intent.putExtra("otheruserName", otheruserName);
                intent.putExtra("otherUserImage", otherUserImage);
                intent.putExtra("dateUserId", dateUserId);
                intent.putExtra("mCurrentUserId", mCurrentUserId);
                intent.putExtra("reciverHeart", reciverHeart);
                intent.putExtra("senderHeart", senderHeart);
                startActivity(intent);
                break;
            case R.id.img_videocall:
                if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5") ){
                    showBuyAlert();
                }else {
                    // A new 8-character room name is generated for each call. The progress dialog
                    // must exist before videoCall runs, because every callback of that request
                    // dismisses mProgressDialog.
                    roomID = generateRandomString();
                    callType = "Video";
                    mProgressDialog = Utils.callTransparentDialog(this);
                    videoCall();
                }
                break;
            case R.id.img_audiocall:
                if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5") ){
                    showBuyAlert();
                }else {
                roomID = generateRandomString();
                callType = "Audio";
                mProgressDialog = Utils.callTransparentDialog(this);
                videoCall();
            }
                break;
            case R.id.img_camera:
            case R.id.ll_camera:
                if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5") ){
                    showBuyAlert();
                }else {
                  // The picker sheet opens only when the storage permission check returns true.
                  if (checkReadWriteStoragePermission(this)) {
                    selectImage(this,false);
                }
            }
                break;
            case R.id.img_cancel:
                AlertLeaveChat();
                break;
            case R.id.img_heart:
                // When both hearts are set the tap does nothing; otherwise the commit dialog lets
                // the user add their own heart.
                if (senderHeart && reciverHeart) {

                } else {
                    AlertComit(otheruserName, otherUserImage);
                }
                break;
        }
    }

    /**
     * Views must be bound before ClickTabListener touches them. firstTime is set to "yes" before
     * loading starts so the initial messages are counted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_chat_room);
        instance = this;
        firstTime = "yes";
        ButterKnife.bind(this);
        ClickTabListener();
    }

    /**
     * Reads the room, users and heart flags from the intent, prepares the list and socket
     * handlers, and starts loading messages last. It runs from onCreate, when both counters still
     * hold their default of zero.
     */
    @Override
    public void ClickTabListener() {
        userName = getIntent().getStringExtra("otheruserName");
        txt_hometitle.setText(getString(R.string.chat));
        roomId = getIntent().getStringExtra("roomId");
        dateId = getIntent().getStringExtra("dateId");
        pageNo = getIntent().getIntExtra("pageNo", 0);
        senderHeart = getIntent().getBooleanExtra("senderHeart", false);
        reciverHeart = getIntent().getBooleanExtra("reciverHeart", false);
        // Two static values in Utils record that this chat room is in front and which room it is;
        // onPause and onDestroy set both back to "1".
        Utils.DATECHATROOM = "2";
        Utils.DATECHATROOMUSERID = roomId;
        otherUserImage = getIntent().getStringExtra("otherUserImage");
        otheruserName = getIntent().getStringExtra("otheruserName");
        dateImage = getIntent().getStringExtra("dateImage");
        dateTitle = getIntent().getStringExtra("dateTitle");
        dateUserId = getIntent().getStringExtra("dateUserId");
        otheruserid = getIntent().getStringExtra("otheruserid");
        txt_hometitle.setText(Utils.capitalize(dateTitle));
        // The date's image is requested at 45 by 45 through Utils.urlImageConvertor and drawn into
        // the round header avatar.
        Picasso.with(this).load(Utils.urlImageConvertor(dateImage, 45, 45)).transform(Utils.Transfor()).into(img_user);
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        stat = appSettings.getSubscription();
        img_camera.setVisibility(View.VISIBLE);
        ll_camera.setVisibility(View.VISIBLE);
        mRootReference = FirebaseDatabase.getInstance().getReference();
        mImageStorage = FirebaseStorage.getInstance();
        txt_reach.setVisibility(View.GONE);
        ll_block.setVisibility(View.GONE);
        txt_messageleft.setVisibility(View.GONE);


        // On the first run both counters are zero, so the choice depends on the hearts alone. With
        // any heart set, the banners are drawn at once. With none, as in a brand-new room, the
        // message bar and counter are shown and the start-chatting alert appears.
        if (senderMessageCount == 0 && reciverMessageCount == 0) {
            if (senderHeart || reciverHeart) {
                UpdateChatData();
            } else {
                txt_reach.setVisibility(View.INVISIBLE);
                ll_block.setVisibility(View.GONE);
                ll_msg.setVisibility(View.VISIBLE);
                txt_messageleft.setVisibility(View.VISIBLE);
                String header = getString(R.string.start_chating);
                String msg = getString(R.string.start_chatingmsg);
                AlertDate(header, msg, 0, 0);
            }
        } else {
            UpdateChatData();
        }

        // The list is still empty here on the first run, so the empty-chat placeholder starts out
        // visible.
        if (messagesList.size() > 0) {
            ll_notxt.setVisibility(View.GONE);
        } else {
            ll_notxt.setVisibility(View.VISIBLE);
        }

        // mCurrentUserId must be set before updateIcon, which compares it with dateUserId, and
        // before any message is written, since it becomes the "from" field.
        mCurrentUserId = userModal.getId();
        updateIcon();

        mMessageAdapter = new DateChatAdapter(messagesList, this, listener);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom of the screen.
        mLinearLayoutManager.setStackFromEnd(true);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        // A pool size of zero for view type 0 stops those rows from being recycled, so each one is
        // inflated and bound anew.
        mRecyclerview.getRecycledViewPool().setMaxRecycledViews(0,0);
        mRecyclerview.setAdapter(mMessageAdapter);
        app = (WouYouApplication) this.getApplication();
        mSocket = app.getSocket();
        // Handlers are registered here and again in onResume, which removes each one before adding
        // it. Every event therefore has one handler while the screen is in front.
        mSocket.on("lastmessage", lastmessage);
        mSocket.on("leaveChat", leaveChat);
        mSocket.on("dateconfirmwithothers", dateconfirmwithothers);
        mSocket.on("chatExit", chatExit);
        mSocket.on("confirmHeart", confirmHeart);
        // Loading runs last because it needs roomId, the adapter and the state set up above.
        loadMessages();
    }


    /**
     * Function Implementations
     **/
    private void loadMessages() {

        // Attaches two listeners to datechat/<roomId>: a limitToLast(1) query that tracks the
        // newest key, and a listener on the whole node that first receives every stored message in
        // key order and then each new one. Worked case: with stored keys a, b and c, and
        // lastsentmsg already "c", messages a and b each add one to a counter, c adds one more,
        // UpdateChatData redraws and counting stops.
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("datechat").child(roomId);
        // Remembers the key of the newest message so the counters are refreshed once it has been loaded
        Query query = myRef.limitToLast(1);
        lastKeyListener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildKey) {
                Log.d("MessageSent", dataSnapshot.getKey());
                // The query keeps reporting each child that becomes the newest, so lastsentmsg
                // follows the latest key for as long as the listener stays attached.
                lastsentmsg = dataSnapshot.getKey();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // Kept in childListener so onDestroy can detach it.
        childListener = myRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
                Messages message = dataSnapshot.getValue(Messages.class);
                // Only the first delivery, the oldest stored message, sets the two key fields.
                itemPos++;
                if (itemPos == 1) {
                    String messageKey = dataSnapshot.getKey();
                    mLastKey = messageKey;
                    mPrevKey = messageKey;

                }
                Log.d("MessageSent", dataSnapshot.getKey());

                if (messagesList.size() > 0) {
                    ll_notxt.setVisibility(View.GONE);
                } else {
                    ll_notxt.setVisibility(View.VISIBLE);
                }


                // While counting, a message whose "from" equals dateUserId, ignoring case, counts
                // for the "reciver" side, and any other author for the "sender" side. For example,
                // three messages from the date owner and two from the other user give 3 and 2.
                if (firstTime.equalsIgnoreCase("yes")){
                    if (message.getFrom().equalsIgnoreCase(dateUserId)) {
                        reciverMessageCount = reciverMessageCount + 1;
                    } else {
                        senderMessageCount = senderMessageCount + 1;
                    }
                }

               // Any arrival whose key equals the recorded newest key redraws the banners and ends
               // the counting phase. Later messages are then counted only by sendMessage or
               // replaced by socket updates.
               if (lastsentmsg.equalsIgnoreCase(dataSnapshot.getKey())) {
                   UpdateChatData();
                   firstTime = "no";
               }
                // Every added message is appended, the whole list is refreshed and the view
                // scrolls to the last row.
                messagesList.add(message);
                mMessageAdapter.notifyDataSetChanged();
                mRecyclerview.scrollToPosition(messagesList.size() - 1);
            }

            // A changed message from someone other than the current user is appended as another
            // row; changes to the user's own messages are not shown.
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildKey) {
                Messages message = dataSnapshot.getValue(Messages.class);
                if (!message.getFrom().equalsIgnoreCase(userModal.getId())) {
                    messagesList.add(message);
                    mMessageAdapter.notifyDataSetChanged();
                    mRecyclerview.scrollToPosition(messagesList.size() - 1);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String previousChildKey) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Clears the input, then writes the message under a push key generated on the client, with a
     * server timestamp and isReadOther set to 2. Once the write succeeds, the current user's
     * counter goes up by one, the banners are redrawn and the socket is told. A failed write only
     * logs. Example: a non-owner at 14 messages sends text, the sender counter becomes 15 and the
     * close-to-limit reminder appears.
     */
    public void sendMessage(String type, String messageText, File file) {
        edt_msg.setText("");
        final String current_user_ref = "datechat" + '/' + roomId;
        // push() only creates the key locally; nothing is stored until updateChildren runs below.
        DatabaseReference user_message_push = mRootReference.child("datechat").child(roomId).push();
        final String push_id = user_message_push.getKey();
        Map messageMap = new HashMap();
        messageMap.put("message", messageText);
        messageMap.put("isReadOther", 2);
        messageMap.put("type", type);
        messageMap.put("time", ServerValue.TIMESTAMP);
        messageMap.put("from", mCurrentUserId);
        Map messageUserMap = new HashMap();
        // The map key is the full path datechat/<roomId>/<pushId>, so updateChildren on the root
        // writes exactly that one child.
        messageUserMap.put(current_user_ref + "/" + push_id, messageMap);
        mRootReference.updateChildren(messageUserMap, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null) {
                    Log.e("CHAT_ACTIVITY", "Cannot add message to database");
                } else {
                    // Same side rule as elsewhere: the owner of the date, whose id equals
                    // dateUserId, advances the "reciver" count, and anyone else the "sender"
                    // count.
                    if (dateUserId.equalsIgnoreCase(userModal.getId())) {
                        reciverMessageCount = reciverMessageCount + 1;
                    } else {
                        senderMessageCount = senderMessageCount + 1;
                    }
                    UpdateChatData();
                    // Types are compared ignoring case, so "image" from onActivityResult matches
                    // "Image". Text sends its own content, each media type sends a fixed label,
                    // and any other type emits nothing.
                    if (type.equalsIgnoreCase("text")) {
                        attemptSend(messageText);
                    } else if (type.equalsIgnoreCase("Image")) {
                        attemptSend("Image");
                    } else if (type.equalsIgnoreCase("video")) {
                        attemptSend("Video");
                    } else if (type.equalsIgnoreCase("gif")) {
                        attemptSend("Gif");
                    } else if (type.equalsIgnoreCase("audio")) {
                        attemptSend("Audio");
                    }

                }
            }
        });


    }


    /**
     * Posts dateId and roomId as JSON with the user's auth header. The caller must create
     * mProgressDialog first, since every callback dismisses it. On status 200 the current user's
     * own heart is set by the side rule, the confirmed dialog opens if both hearts are now set,
     * and the icon is redrawn.
     */
    private void confirmHeart() {
        final HashMap<String, String> body = new HashMap<>();
        body.put("dateId", dateId);
        body.put("roomId", roomId);
        Call<ApiResponse> responseCall = RestClient.getService().heartConfirm(getUserAuth(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(body).toString()));
        responseCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse myDateResponse = response.body();
                    if (myDateResponse.statusCode == 200) {
                        if (dateUserId.equalsIgnoreCase(mCurrentUserId)) {
                            reciverHeart = true;
                        } else {
                            senderHeart = true;
                        }
                        if (senderHeart && reciverHeart) {
                            AlertConfirm("");
                        }
                        updateIcon();
                    } else {
                        // A successful HTTP reply with another status shows the server's messages,
                        // and no flag changes.
                        Utils.showMessageDialog(DateChatRoomActivity.this, "", myDateResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(DateChatRoomActivity.this, "", ApiError.SERVER_ERROR);
                }


            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call ends silently after the dialog is dismissed; any other failure
                // goes to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateChatRoomActivity.this, t);
                }
            }
        });
    }


    /**
     * Removes the five socket handlers so later events do not reach a finished screen. A
     * limitToLast(1) query on the same path is rebuilt to detach lastKeyListener, and the full
     * listener is removed from the node itself.
     */
    @Override
    protected void onDestroy() {
        mSocket.off("lastmessage", lastmessage);
        mSocket.off("chatExit", chatExit);
        mSocket.off("leaveChat", leaveChat);
        mSocket.off("dateconfirmwithothers", dateconfirmwithothers);
        mSocket.off("confirmHeart", confirmHeart);
        // Both message listeners stop with the screen.
        if (childListener != null) {
            DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("datechat").child(roomId);
            myRef.limitToLast(1).removeEventListener(lastKeyListener);
            myRef.removeEventListener(childListener);
        }
        // Resets the shared room markers to "1", matching onPause.
        Utils.DATECHATROOM = "1";
        Utils.DATECHATROOMUSERID = "1";
        super.onDestroy();

    }


    /**
     * While the screen is paused, socket events are not handled here and the shared room markers
     * are reset. The database listeners stay attached, so messages keep arriving in the list.
     */
    @Override
    public void onPause() {
        super.onPause();
        mSocket.off("lastmessage", lastmessage);
        mSocket.off("chatExit", chatExit);
        mSocket.off("leaveChat", leaveChat);
        mSocket.off("dateconfirmwithothers", dateconfirmwithothers);
        mSocket.off("confirmHeart", confirmHeart);
        Utils.DATECHATROOMUSERID = "1";
        Utils.DATECHATROOM = "1";

    }


    /**
     * The room markers are restored before super.onResume. Each handler is removed before it is
     * added, so none is registered twice. Events emitted while the screen was paused are not
     * replayed.
     */
    @Override
    protected void onResume() {
        Utils.DATECHATROOM = "2";
        Utils.DATECHATROOMUSERID = roomId;
        super.onResume();
        mSocket.off("lastmessage", lastmessage);
        mSocket.on("lastmessage", lastmessage);
        mSocket.off("chatExit", chatExit);
        mSocket.on("chatExit", chatExit);
        mSocket.off("leaveChat", leaveChat);
        mSocket.on("leaveChat", leaveChat);
        mSocket.off("dateconfirmwithothers", dateconfirmwithothers);
        mSocket.on("dateconfirmwithothers", dateconfirmwithothers);
        mSocket.off("confirmHeart", confirmHeart);
        mSocket.on("confirmHeart", confirmHeart);
    }


    /**
     * Notifies the socket server of a sent message. When the socket is not connected it returns at
     * once, even though the message is already stored in the database. A "lastmessage" event
     * carries the text with roomId, userId and dateId, then a "new message" event carries the bare
     * text. A failure while building the JSON is swallowed, and the second emit still happens.
     */
    private void attemptSend(String text) {
        if (!mSocket.connected())
            return;

        // check whether the text is empty or not
        if (TextUtils.isEmpty(text)) {
            edt_msg.requestFocus();
            return;
        }

        // empty the edit text
        edt_msg.setText("");


        try {
            JSONObject data = new JSONObject();
            data.put("message", text);
            data.put("roomId", roomId);
            data.put("userId", userModal.getId());
            data.put("dateId", dateId);
            mSocket.emit("lastmessage", data);
        } catch (Exception ex) {

        }


        mSocket.emit("new message", text);
    }

    /**
     * Builds the shared one-button alert. typeNew 0 picks the red heart icon, and any other value
     * the info icon. The dialog is shown only when the activity window has focus at that moment;
     * otherwise it is built and never displayed.
     */
    public void AlertDate(String header, String msg, int type, int typeNew) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alertdialog_newchat, null);
        Utils.hideSoftKeyboard(this);
        TextView txt_submit = (TextView) dialogView.findViewById(R.id.txt_submit);
        TextView txt_msg = (TextView) dialogView.findViewById(R.id.txt_msg);
        TextView txt_header = (TextView) dialogView.findViewById(R.id.txt_header);
        ImageView ic_image = (ImageView) dialogView.findViewById(R.id.ic_image);
        txt_header.setText(header);
        txt_msg.setText(msg);
        if (typeNew == 0) {
            ic_image.setImageResource(R.drawable.ic_heartred);
        } else {
            ic_image.setImageResource(R.drawable.ic_infowhite);
        }
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        // The button only closes the dialog.
        txt_submit.setOnClickListener(v -> {
            int ttt = type;
            alertDialog.dismiss();
        });
        if (hasWindowFocus())
            alertDialog.show();
    }

    /**
     * Shows both users' photos and asks the current user to commit. The first entry of the user's
     * image list is loaded, so the profile needs at least one image. Commit calls confirmHeart
     * only when the user's own heart is not yet set: the "reciver" heart for the date owner, the
     * "sender" heart otherwise.
     */
    public void AlertComit(String name, String image) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_readytocomit, null);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialogMsg);
        TextView commit = (TextView) dialogView.findViewById(R.id.txt_commit);
        TextView cancelText = (TextView) dialogView.findViewById(R.id.txt_cancel);
        ImageView img_user1 = (ImageView) dialogView.findViewById(R.id.img_user1);
        ImageView img_user2 = (ImageView) dialogView.findViewById(R.id.img_user2);

        cancel.setText(String.format(getString(R.string.commit_msg), otheruserName));
        Picasso.with(this).load(Utils.urlImageConvertor(userModal.getImageURLs().get(0).getImageUrl(), 180, 180)).transform(Utils.Transfor()).into(img_user1);
        Picasso.with(this).load(Utils.urlImageConvertor(otherUserImage, 180, 180)).transform(Utils.Transfor()).into(img_user2);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog1 = dialogBuilder.create();
        cancelText.setOnClickListener(v -> alertDialog1.dismiss());
        commit.setOnClickListener(v -> {
            // For the date owner the dialog is closed first in every case, so the later isShowing
            // check finds it closed. In the other branch the dialog stays open when the sender
            // heart is already set.
            if (dateUserId.equalsIgnoreCase(mCurrentUserId)) {
                alertDialog1.dismiss();
                if (reciverHeart) {
                    Log.d("Hy1", "Hy");
                } else {
                    if (alertDialog1.isShowing()) {
                        alertDialog1.dismiss();
                    } else {
                        Log.d("Hy2", "Hy");
                    }
                    mProgressDialog = Utils.callTransparentDialog(DateChatRoomActivity.this);
                    confirmHeart();
                }

            } else {
                if (senderHeart) {
                    Log.d("Hy3", "Hy");
                } else {

                    if (alertDialog1.isShowing()) {
                        alertDialog1.dismiss();
                    } else {
                        Log.d("Hy4", "Hy");
                    }

                    mProgressDialog = Utils.callTransparentDialog(DateChatRoomActivity.this);
                    confirmHeart();
                }
            }
        });
        // The window width is stretched to the full screen after create, so the layout fills the
        // width.
        alertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialog1.show();
    }

    /**
     * Shows the date-confirmed dialog, whose single button just closes it.
     */
    public void AlertConfirm(String header) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_confirmed, null);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialogMsg);
        TextView submit = (TextView) dialogView.findViewById(R.id.txt_submit);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog2 = dialogBuilder.create();
        submit.setOnClickListener(v -> alertDialog2.dismiss());
        alertDialog2.show();
    }

    /**
     * Redraws the heart icon from both flags and the user's side. Both set: hidden with GONE, and
     * nothing here makes it visible again. Neither set: grey. Only one set: red when that heart is
     * the current user's own, and red with shadow when only the other user's heart is set. For
     * example, the date owner with reciverHeart true and senderHeart false sees the red heart.
     */
    public void updateIcon() {
        if (reciverHeart && senderHeart) {
            img_heart.setVisibility(View.GONE);
        } else if (!reciverHeart && !senderHeart) {
            img_heart.setImageResource(R.drawable.ic_heartgrey);
        }
        // Only one side has confirmed: the icon depends on which side the current user is
        else if (dateUserId.equalsIgnoreCase(mCurrentUserId)) {
            if (reciverHeart && !senderHeart) {
                img_heart.setImageResource(R.drawable.ic_heartred);
            } else if (senderHeart && !reciverHeart) {
                img_heart.setImageResource(R.drawable.ic_heart_redshadow);
            } else {
                img_heart.setImageResource(R.drawable.ic_heart_redshadow);
            }
        } else {
            if (reciverHeart && !senderHeart) {
                img_heart.setImageResource(R.drawable.ic_heart_redshadow);
            } else if (senderHeart && !reciverHeart) {
                img_heart.setImageResource(R.drawable.ic_heartred);
            } else {
                img_heart.setImageResource(R.drawable.ic_heart_redshadow);
            }
        }
    }


    /**
     * Same layout rules as UpdateChatData with two differences. The reminder reports 20 minus the
     * count as remaining, so 16 gives 4. At 20, the blocked banner appears from the user's own
     * count alone, without checking the other side.
     */
    public void UpdateChatData2() {
        edt_msg.setEnabled(true);
        img_camera.setEnabled(true);
        edt_msg.setClickable(true);
        img_camera.setClickable(true);
        ll_camera.setEnabled(true);
        ll_camera.setClickable(true);
        if (reciverHeart && senderHeart) {
            ll_msg.setVisibility(View.GONE);
        } else {
            ll_msg.setVisibility(View.VISIBLE);
            txt_messageleft.setVisibility(View.VISIBLE);
            if (dateUserId.equalsIgnoreCase(userModal.getId())) {
                if (reciverMessageCount >= 15 && reciverMessageCount < 20) {
                    txt_reach.setVisibility(View.VISIBLE);
                    txt_reach.setText("Close to message limit");
                    ll_block.setVisibility(View.GONE);
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(reciverMessageCount) + "/20");
                    String header = getString(R.string.reminder);
                    String msg = String.format(getString(R.string.five_msg), String.valueOf(20 - reciverMessageCount));
                    AlertDate(header, msg, 0, 1);
                } else if (reciverMessageCount == 20) {
                    txt_reach.setVisibility(View.VISIBLE);
                    txt_reach.setText(getText(R.string.meassege_limit_reach));
                    ll_block.setVisibility(View.VISIBLE);
                    txt_block.setText(otheruserName + " reached his chat limit and is locked1");
                    edt_msg.setHint("Messaging locked...");
                    edt_msg.setEnabled(false);
                    img_camera.setEnabled(false);
                    edt_msg.setHintTextColor(getResources().getColor(R.color.txt_red));
                    edt_msg.setClickable(false);
                    img_camera.setClickable(false);
                    ll_camera.setEnabled(false);
                    ll_camera.setClickable(false);
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(reciverMessageCount) + "/20");

                } else if (reciverMessageCount < 15) {
                    txt_reach.setVisibility(View.GONE);
                    ll_block.setVisibility(View.GONE);
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(reciverMessageCount) + "/20");
                }
            } else {
                if (senderMessageCount >= 15 && senderMessageCount < 20) {
                    txt_reach.setVisibility(View.VISIBLE);
                    txt_reach.setText("Close to message limit");
                    ll_block.setVisibility(View.GONE);
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(senderMessageCount) + "/20");
                    String header = getString(R.string.reminder);
                    String msg = String.format(getString(R.string.five_msg), String.valueOf(20 - senderMessageCount));
                    AlertDate(header, msg, 0, 1);
                } else if (senderMessageCount == 20) {
                    txt_reach.setVisibility(View.VISIBLE);
                    txt_reach.setText(getText(R.string.meassege_limit_reach));
                    ll_block.setVisibility(View.VISIBLE);
                    txt_block.setText(otheruserName + " reached his chat limit and is locked");
                    edt_msg.setEnabled(false);
                    img_camera.setEnabled(false);
                    edt_msg.setClickable(false);
                    img_camera.setClickable(false);
                    ll_camera.setEnabled(false);
                    ll_camera.setClickable(false);
                    edt_msg.setHint("Messaging locked...");
                    edt_msg.setHintTextColor(getResources().getColor(R.color.txt_red));
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(senderMessageCount) + "/20");
                } else if (senderMessageCount < 15) {
                    txt_reach.setVisibility(View.GONE);
                    ll_block.setVisibility(View.GONE);
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(senderMessageCount) + "/20");
                }
            }

        }
    }

    /**
     * Recomputes the message bar from the hearts and counters. Inputs are re-enabled first so that
     * a lower count after a socket update unlocks them. With both hearts set the bar is hidden;
     * otherwise the user's own counter decides. Under 15 shows only the "Message: n/20" label, 15
     * to 19 adds the close-to-limit text and a reminder alert, and 20 locks the text field and
     * camera. The other side's counter then controls the blocked banner separately.
     */
    public void UpdateChatData() {
        edt_msg.setEnabled(true);
        img_camera.setEnabled(true);
        edt_msg.setClickable(true);
        img_camera.setClickable(true);
        ll_camera.setClickable(true);
        ll_camera.setEnabled(true);

        Log.d("assaas","asdas");

        if (reciverHeart && senderHeart) {
            ll_msg.setVisibility(View.GONE);
        } else {
            ll_msg.setVisibility(View.VISIBLE);
            txt_messageleft.setVisibility(View.VISIBLE);

            if (dateUserId.equalsIgnoreCase(userModal.getId())) {
                Log.d("LastMessageLog","Up");
                if (reciverMessageCount >= 15 && reciverMessageCount < 20) {
                    txt_reach.setVisibility(View.VISIBLE);
                    txt_reach.setText("Close to message limit");
                    ll_block.setVisibility(View.GONE);
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(reciverMessageCount) + "/20");
                    String header = getString(R.string.reminder);
                    // The remaining count shown is 19 minus the counter, so 15 gives 4 and 19
                    // gives 0. The reminder alert opens on every redraw while the counter stays in
                    // this range.
                    String msg = String.format(getString(R.string.five_msg), String.valueOf(19 - reciverMessageCount));
                    AlertDate(header, msg, 0, 1);
                } else if (reciverMessageCount == 20) {
                    txt_reach.setVisibility(View.VISIBLE);
                    txt_reach.setText(getText(R.string.meassege_limit_reach));
                    // Inside the locked branch, the banner appears only when the other side is
                    // also at 20; the check below shows it whenever the other side reaches 20.
                    if (senderMessageCount == 20) {
                        ll_block.setVisibility(View.VISIBLE);
                        txt_block.setText(otheruserName + " reached his chat limit and is locked");
                    }
                    edt_msg.setHint("Messaging locked...");
                    edt_msg.setEnabled(false);
                    img_camera.setEnabled(false);
                    edt_msg.setHintTextColor(getResources().getColor(R.color.txt_red));
                    edt_msg.setClickable(false);
                    img_camera.setClickable(false);
                    ll_camera.setEnabled(false);
                    ll_camera.setClickable(false);
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(reciverMessageCount) + "/20");

                } else if (reciverMessageCount < 15) {
                    txt_reach.setVisibility(View.GONE);
                    ll_block.setVisibility(View.GONE);
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(reciverMessageCount) + "/20");
                }

                // Runs after the branch above, so the other user's 20-message limit shows the
                // banner even while this user is under the limit.
                if (senderMessageCount == 20) {
                    ll_block.setVisibility(View.VISIBLE);
                    txt_block.setText(otheruserName + " reached his chat limit and is locked");
                }

            } else {
                Log.d("LastMessageLog","Down");
                if (senderMessageCount >= 15 && senderMessageCount < 20) {
                    txt_reach.setVisibility(View.VISIBLE);
                    txt_reach.setText("Close to message limit");
                    ll_block.setVisibility(View.GONE);
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(senderMessageCount) + "/20");
                    String header = getString(R.string.reminder);
                    // Same 19-minus-count rule as the owner branch; a sender count of 17 reports
                    // 2.
                    String msg = String.format(getString(R.string.five_msg), String.valueOf(19 - senderMessageCount));
                    AlertDate(header, msg, 0, 1);
                } else if (senderMessageCount == 20) {
                    txt_reach.setVisibility(View.VISIBLE);
                    txt_reach.setText(getText(R.string.meassege_limit_reach));
                    if (reciverMessageCount == 20) {
                        ll_block.setVisibility(View.VISIBLE);
                        txt_block.setText(otheruserName + " reached his chat limit and is locked");
                    }
                    edt_msg.setEnabled(false);
                    img_camera.setEnabled(false);
                    edt_msg.setClickable(false);
                    img_camera.setClickable(false);
                    ll_camera.setEnabled(false);
                    ll_camera.setClickable(false);
                    edt_msg.setHint("Messaging locked...");
                    edt_msg.setHintTextColor(getResources().getColor(R.color.txt_red));
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(senderMessageCount) + "/20");
                } else if (senderMessageCount < 15) {
                    txt_reach.setVisibility(View.GONE);
                    ll_block.setVisibility(View.GONE);
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(senderMessageCount) + "/20");
                }

                // Mirror of the owner branch: the date owner's "reciver" counter at 20 raises the
                // banner whatever this user's own count is.
                if (reciverMessageCount == 20) {
                    ll_block.setVisibility(View.VISIBLE);
                    txt_block.setText(otheruserName + " reached his chat limit and is locked");
                }
            }
        }
    }


    /**
     * Uploads the file to the given storage location. After success, it fetches the download URL
     * and sends that URL as a message of mediaType through sendMessage. getUriForFile throws
     * IllegalArgumentException when the file lies outside the paths the provider is configured to
     * share. An upload failure dismisses the progress dialog and shows a toast, and nothing is
     * written to the chat.
     */
    private void sendFileFirebase(final String mediaType, StorageReference storageReference, File file) {
        if (storageReference != null) {
            UploadTask uploadTask = storageReference.putFile(FileProvider.getUriForFile(DateChatRoomActivity.this, "com.lanvalor.app.provider", file));
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(DateChatRoomActivity.this, "Upload failed", Toast.LENGTH_SHORT).show();
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // After upload, send the download URL as a chat message
                    storageReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            sendMessage(mediaType, uri.toString(), file);
                        }
                    });
                }
            });

        }
    }


    /**
     * Configures a Glide builder with a memory cache of 8 percent of currently available memory, a
     * bitmap pool of one tenth of that, and an internal disk cache with size argument 300. Worked:
     * with 1,000,000,000 bytes available, the cache gets 80,000,000 and the pool 8,000,000.
     */
    private void buildGlide() {
        GlideBuilder builder = new GlideBuilder();
        builder.setMemoryCache(new LruResourceCache(getMemCacheSize(8)));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(this, 300));
        builder.setBitmapPool(new LruBitmapPool(getMemCacheSize(8) / 10));
    }

    /**
     * Returns percent of the bytes the system currently reports as available, computed in double
     * and truncated to int; 8 percent of 500,000,000 is 40,000,000. The figure follows memory use
     * at call time, so two calls can return different values.
     */
    private int getMemCacheSize(int percent) {

        // percent should between 0 to 100

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager =
                (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return (int) ((double) percent * mi.availMem / 100.0);
    }


    /**
     * Asks before leaving, and outside taps do not close the dialog. Leaving shows the progress
     * dialog before serviceLeavechat, whose callbacks dismiss it.
     */
    public void AlertLeaveChat() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_exitchat, null);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialogMsg);
        TextView txt_cancel = (TextView) dialogView.findViewById(R.id.txt_cancel);
        TextView txt_leavechat = (TextView) dialogView.findViewById(R.id.txt_leavechat);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        txt_leavechat.setOnClickListener(v -> {
            alertDialog.dismiss();
            mProgressDialog = Utils.callTransparentDialog(DateChatRoomActivity.this);
            serviceLeavechat();
        });
        txt_cancel.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Posts dateId, roomId and the user's id to the leave endpoint. Status 200 finishes the
     * screen, which runs the cleanup in onDestroy. Another status shows the server's messages, an
     * HTTP error shows the generic server error, and a failed call goes to ApiError unless it was
     * cancelled.
     */
    private void serviceLeavechat() {

        final HashMap<String, String> body = new HashMap<>();
        body.put("dateId", dateId);
        body.put("roomId", roomId);
        body.put("userId", userModal.getId());

        Call<ApiResponse> responseCall = RestClient.getService().leaveChat(getUserAuth(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(body).toString()));
        responseCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse myDateResponse = response.body();
                    if (myDateResponse.statusCode == 200) {
                        DateChatRoomActivity.this.finish();
                    } else {
                        Utils.showMessageDialog(DateChatRoomActivity.this, "", myDateResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(DateChatRoomActivity.this, "", ApiError.SERVER_ERROR);
                }


            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateChatRoomActivity.this, t);
                }
            }
        });
    }


    /**
     * Shown on a "leaveChat" event, and outside taps cannot close it. Both buttons close it and
     * open MainActivity, the txt_backmsg button adding pageNo 101. Neither button finishes this
     * screen.
     */
    public void AlertLeaveChatConfirm() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_exitchatconfirm, null);
        ImageView date = (ImageView) dialogView.findViewById(R.id.img_date);
        TextView title = (TextView) dialogView.findViewById(R.id.dialogTitle);
        TextView leftmsg = (TextView) dialogView.findViewById(R.id.leftmsg);
        TextView msg = (TextView) dialogView.findViewById(R.id.dialogMsg);
        TextView backmsg = (TextView) dialogView.findViewById(R.id.txt_backmsg);
        TextView goto1 = (TextView) dialogView.findViewById(R.id.txt_goto);
        title.setText(dateTitle);
        leftmsg.setText(String.format(getString(R.string.left_conversetion), otheruserName));
        Picasso.with(this).load(Utils.getImageUrl(dateImage)).transform(Utils.Transfor()).into(date);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        goto1.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent i2 = new Intent(DateChatRoomActivity.this, MainActivity.class);
            startActivity(i2);
        });
        backmsg.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent i2 = new Intent(DateChatRoomActivity.this, MainActivity.class);
            i2.putExtra("pageNo", 101);
            startActivity(i2);

        });
        alertDialog.show();
    }

    /**
     * Built the same way as AlertLeaveChatConfirm, filled from the choose_conversetion string, and
     * shown on a "dateconfirmwithothers" event.
     */
    public void AlertChooseChatConfirm() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_chooseelse, null);
        ImageView date = (ImageView) dialogView.findViewById(R.id.img_date);
        TextView title = (TextView) dialogView.findViewById(R.id.dialogTitle);
        TextView leftmsg = (TextView) dialogView.findViewById(R.id.leftmsg);
        TextView msg = (TextView) dialogView.findViewById(R.id.dialogMsg);
        TextView backmsg = (TextView) dialogView.findViewById(R.id.txt_backmsg);
        TextView goto1 = (TextView) dialogView.findViewById(R.id.txt_goto);
        title.setText(dateTitle);
        leftmsg.setText(String.format(getString(R.string.choose_conversetion), otheruserName));
        Picasso.with(this).load(Utils.getImageUrl(dateImage)).transform(Utils.Transfor()).into(date);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        goto1.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent i2 = new Intent(DateChatRoomActivity.this, MainActivity.class);
            startActivity(i2);
        });
        backmsg.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent i2 = new Intent(DateChatRoomActivity.this, MainActivity.class);
            i2.putExtra("pageNo", 101);
            startActivity(i2);

        });
        alertDialog.show();
    }

    /**
     * Offered in place of calls or media for the restricted package. Its buttons open the
     * subscription plans or the boost plans, or just close the dialog.
     */
    public void showBuyAlert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_buysubscription, null);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialogMsg);
        TextView browsingText = (TextView) dialogView.findViewById(R.id.txt_browsing);
        TextView cancelMain = (TextView) dialogView.findViewById(R.id.txt_cancel);
        TextView txt_buyboost = (TextView) dialogView.findViewById(R.id.txt_buyboost);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();


        browsingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                    Intent intent = new Intent(DateChatRoomActivity.this, SubscriptionPlanNewActivity.class);
                    startActivity(intent);
            }
        });

        txt_buyboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(DateChatRoomActivity.this, BoostPlanActivity.class);
                startActivity(intent);
            }
        });


        cancelMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Dispatches taps on media rows by the type code the adapter passes. Code 1 shows the image in
     * the in-screen overlay through Glide. Codes 2, 3 and 4 open the GIF, video and audio players
     * with the message body as "imageUrl" and pageNo 1. Other codes do nothing.
     */
    @Override
    public void onItemClick(Messages message, int pos, int type) {
        if (type == 1) {
            rl_img.setVisibility(View.VISIBLE);
            Glide.with(this).load(message.getMessage()).into(img_img);
        } else if (type == 2) {
            Intent i1 = new Intent(this, GifViewActivity.class);
            i1.putExtra("imageUrl", message.getMessage());
            i1.putExtra("pageNo", 1);
            startActivity(i1);
        } else if (type == 3) {
            Intent i1 = new Intent(this, VideoPlayActivity.class);
            i1.putExtra("imageUrl", message.getMessage());
            i1.putExtra("pageNo", 1);
            startActivity(i1);
        } else if (type == 4) {
            Intent i1 = new Intent(this, AudioPlayActivity.class);
            i1.putExtra("imageUrl", message.getMessage());
            i1.putExtra("pageNo", 1);
            startActivity(i1);
        }
    }

    /**
     * Builds the attachment sheet. The Instagram and Facebook rows appear only when their stored
     * login flags equal "yes", ignoring case. The share-date, video, GIF and audio rows are always
     * hidden here and video recording is always shown, so the reachable choices are gallery,
     * camera, recording, Facebook and Instagram. The parameter named packageManager is the
     * activity that starts the pickers.
     */
    private void selectImage(Activity packageManager, boolean camera) {
        appSettings = new AppSettings(packageManager);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(packageManager, R.style.TransparentDialog);
        View d = packageManager.getLayoutInflater().inflate(R.layout.alert_image_picker, null);
        bottomSheetDialog.setContentView(d);
        bottomSheetDialog.show();
        TextView txt_cancel = (TextView) d.findViewById(R.id.txt_cancel);
        TextView txt_choosegallery = (TextView) d.findViewById(R.id.txt_choosegallery);
        TextView txt_takephoto = (TextView) d.findViewById(R.id.txt_takephoto);
        TextView txt_choosefb = (TextView) d.findViewById(R.id.txt_choosefb);
        TextView txt_chooseinstagram = (TextView) d.findViewById(R.id.txt_chooseinstagram);
        View insta_view = (View) d.findViewById(R.id.insta_view);
        View fb_view = (View) d.findViewById(R.id.fb_view);
        View date_view = (View) d.findViewById(R.id.date_view);

        TextView txt_sharedate = (TextView) d.findViewById(R.id.txt_sharedate);
        TextView txt_choosevideo = (TextView) d.findViewById(R.id.txt_choosevideo);
        TextView txt_choosegif = (TextView) d.findViewById(R.id.txt_choosegif);
        TextView txt_chooseaudio = (TextView) d.findViewById(R.id.txt_chooseaudio);
        View video_view = (View) d.findViewById(R.id.video_view);
        View gif_view = (View) d.findViewById(R.id.gif_view);
        View audio_view = (View) d.findViewById(R.id.audio_view);
        View record_video_view = (View) d.findViewById(R.id.record_video_view);
        TextView txt_recordvideo = (TextView) d.findViewById(R.id.txt_recordvideo);

        String inst_login = appSettings.getString("WOOYOU_INSTA_LOGIN");
        if (inst_login.equalsIgnoreCase("yes")) {
            txt_chooseinstagram.setVisibility(View.VISIBLE);
            insta_view.setVisibility(View.VISIBLE);
        } else {
            txt_chooseinstagram.setVisibility(View.GONE);
            insta_view.setVisibility(View.GONE);
        }
        String fb_login = appSettings.getString("WOOYOU_FB_LOGIN");
        if (fb_login.equalsIgnoreCase("yes")) {
            txt_choosefb.setVisibility(View.VISIBLE);
            fb_view.setVisibility(View.VISIBLE);
        } else {
            txt_choosefb.setVisibility(View.GONE);
            fb_view.setVisibility(View.GONE);
        }

        txt_sharedate.setVisibility(View.GONE);
        txt_choosevideo.setVisibility(View.GONE);
        txt_choosegif.setVisibility(View.GONE);
        txt_chooseaudio.setVisibility(View.GONE);
        video_view.setVisibility(View.GONE);
        gif_view.setVisibility(View.GONE);
        audio_view.setVisibility(View.GONE);
        date_view.setVisibility(View.GONE);
        record_video_view.setVisibility(View.VISIBLE);
        txt_recordvideo.setVisibility(View.VISIBLE);

        txt_cancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
        txt_choosefb.setOnClickListener(view -> {
            Intent i = new Intent(packageManager, FacebookImageListActivity.class);
            // Request code 19 is matched in onActivityResult together with result code 19;
            // Instagram uses 18 the same way.
            packageManager.startActivityForResult(i, 19);
            bottomSheetDialog.dismiss();
        });

        // Recording uses the same request code as the gallery pick, so both results go through the
        // branch that tells video from image by the returned URI text.
        txt_recordvideo.setOnClickListener(view -> {
            if (checkReadWriteStoragePermission(packageManager)) {
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(takeVideoIntent, VIDEO_PICKER_REQUEST_CODE_EXTERNAL);
                }
            }
            bottomSheetDialog.dismiss();
        });


        txt_chooseinstagram.setOnClickListener(view -> {
            Intent i = new Intent(packageManager, INstagramImagepickerActivity.class);
            packageManager.startActivityForResult(i, 18);
            bottomSheetDialog.dismiss();
        });

        txt_choosevideo.setOnClickListener(view -> {
            if (checkReadWriteStoragePermission(packageManager)) {
                new VideoPicker.Builder(this)
                        .mode(VideoPicker.Mode.GALLERY)
                        .directory(VideoPicker.Directory.DEFAULT)
                        .extension(VideoPicker.Extension.MP4)
                        .enableDebuggingMode(true)
                        .build();
            }
            bottomSheetDialog.dismiss();
        });

        txt_choosegif.setOnClickListener(view -> {
            if (checkReadWriteStoragePermission(packageManager)) {
                Intent intent = new Intent();
                intent.setType("image/gif");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 222);
            }
            bottomSheetDialog.dismiss();
        });

        txt_chooseaudio.setOnClickListener(view -> {
            if (checkReadWriteStoragePermission(packageManager)) {
                if (checkReadWriteStoragePermission(packageManager)) {
                    Intent intent = new Intent();
                    intent.setType("audio/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 223);
                }
                bottomSheetDialog.dismiss();
            }
            bottomSheetDialog.dismiss();
        });

        txt_takephoto.setOnClickListener(view -> {
            if (checkReadWriteStoragePermission(packageManager)) {
                new ImagePicker.Builder(this)
                        .mode(ImagePicker.Mode.CAMERA)
                        .compressLevel(ImagePicker.ComperesLevel.MEDIUM)
                        .directory(ImagePicker.Directory.DEFAULT)
                        .extension(ImagePicker.Extension.PNG)
                        .scale(600, 600)
                        .allowMultipleImages(false)
                        .enableDebuggingMode(true)
                        .build();
            }
            bottomSheetDialog.dismiss();
        });
        txt_choosegallery.setOnClickListener(view -> {
            if (checkReadWriteStoragePermission(packageManager)) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/* video/*");
                startActivityForResult(intent, 1011);
            }
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Returns the DATA column of the first row, or null when the resolver returns no cursor. It
     * returns null as well when there is no first row.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        // getColumnIndexOrThrow throws IllegalArgumentException when the returned cursor has no
        // DATA column.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        String s = cursor.moveToFirst() ? cursor.getString(column_index) : null;
        cursor.close();
        return s;
    }


    /**
     * Turns each picker result into a message. Upload branches name the storage object
     * "<mobile>_<millis>" under "Images" whatever the media type; mobile 123 at millis 456 gives
     * "123_456". They create the progress dialog before sendFileFirebase because its callbacks
     * dismiss it. A result whose request code and result code do not match one of the pairs below
     * is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 53213 && resultCode == Activity.RESULT_OK) {
            // Only the first path of the returned list is uploaded, and it is sent as a video.
            List<String> mPaths = data.getStringArrayListExtra("EXTRA_VIDEO_PATH");
            String name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(name);
            mProgressDialog = Utils.callTransparentDialog(DateChatRoomActivity.this);
            File filePahtPhoto = new File(mPaths.get(0));
            sendFileFirebase("video", storageRef, filePahtPhoto);
        } else if (requestCode == VIDEO_PICKER_REQUEST_CODE_EXTERNAL && resultCode == Activity.RESULT_OK) {
            Uri URI = data.getData();
            String name = userModal.getMobile() + "_" + System.currentTimeMillis();
            // getPath can return null when the resolver gives no cursor or no path. The handling
            // then ends here.
            String p = getPath(URI);
            if (p == null) {
                Toast.makeText(this, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                return;
            }
            File filePahtPhoto = new File(p);
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(name);
            mProgressDialog = Utils.callTransparentDialog(DateChatRoomActivity.this);
            filePahtPhoto = new File(filePahtPhoto.getPath());
            // The media type comes from substrings of the URI text, not from a MIME query. A URI
            // containing any listed form of "video", "gif", "VID" or "mp4", such as
            // ".../video/media/42", is sent as "video". Everything else, such as
            // ".../images/media/7", is sent as "image", which means GIF URIs travel as video
            // messages.
            if (URI.toString().contains("video") || URI.toString().contains("videos") ||
                    URI.toString().contains("Video") || URI.toString().contains("Videos") ||
                    URI.toString().contains("gif") || URI.toString().contains("gifs") ||
                    URI.toString().contains("Gif") || URI.toString().contains("Gifs") ||
                    URI.toString().contains("VID")  || URI.toString().contains("mp4"))
            {
                sendFileFirebase("video", storageRef, filePahtPhoto);
            }
            else
            {
                sendFileFirebase("image", storageRef, filePahtPhoto);
            }
        } else if (requestCode == 42141 && resultCode == Activity.RESULT_OK) {
            // Same pattern as the first branch, but the first path is sent as an image.
            List<String> mPaths = data.getStringArrayListExtra("EXTRA_IMAGE_PATH");
            String name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(name);
            mProgressDialog = Utils.callTransparentDialog(DateChatRoomActivity.this);
            File filePahtPhoto = new File(mPaths.get(0));
            sendFileFirebase("image", storageRef, filePahtPhoto);
        } else if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            String name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(name);
            // Resolves a file path from the returned content URI and uploads it with type "gif";
            // the audio branch below does the same with type "audio".
            String filePathGif = FileUtilnew.getPath(this, data.getData());
            mProgressDialog = Utils.callTransparentDialog(DateChatRoomActivity.this);
            File filePahtNew = new File(filePathGif);
            sendFileFirebase("gif", storageRef, filePahtNew);
        }
        else if (requestCode == 223 && resultCode == Activity.RESULT_OK) {
            String name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(name);
            String filePathGif = FileUtilnew.getPath(this, data.getData());
            mProgressDialog = Utils.callTransparentDialog(DateChatRoomActivity.this);
            File filePahtNew = new File(filePathGif);
            sendFileFirebase("audio", storageRef, filePahtNew);
        } else if (requestCode == 18 && resultCode == 18) {
            String name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(name);
            sendMessage("image", data.getStringExtra("url"), new File("aa"));
        } else if (requestCode == 19 && resultCode == 19) {
            String name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(name);
            sendMessage("image", data.getStringExtra("url"), new File("aa"));
        }
    }


    /**
     * Builds an 8-character call room name from 26 upper-case letters and 10 digits using
     * SecureRandom, giving 36^8 = 2,821,109,907,456 possible names.
     */
    private String generateRandomString() {

        StringBuilder sb = new StringBuilder();

        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        SecureRandom randomgen = new SecureRandom();
        while (sb.length() < 8) {
            sb.append(chars.charAt(randomgen.nextInt(chars.length())));

        }

        return sb.toString();
    }

    // Requests the call tokens and opens the video or audio call screen
    private void videoCall() {


        // Sends the other user's id, the call room name and the call type. On status 200, the call
        // screen picked by callType receives both returned tokens, the room name, the other user's
        // display name, dateUserId as userId, pageNo 1, the auth value and type "caller". Other
        // statuses show the server's messages, and each path dismisses the progress dialog first.
        final HashMap<String, String> body = new HashMap<>();
        body.put("userId", otheruserid);
        body.put("room", roomID);
        body.put("callType", callType);

        Call<UserData> responseCall = RestClient.getService().videoCall(getUserAuth(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(body).toString()));
        responseCall.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(@NonNull Call<UserData> call, @NonNull Response<UserData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    UserData userData = response.body();
                    if (userData.statusCode == 200) {
                        // "Video", ignoring case, opens the video screen; any other callType opens
                        // the audio screen.
                        if (callType.equalsIgnoreCase("Video")) {
                            Intent intent = new Intent(DateChatRoomActivity.this, VideoActivity.class);
                            intent.putExtra("TWILIO_ACCESS_TOKEN", userData.getUserToken());
                            intent.putExtra("OTHER_USER_TOKEN", userData.getOtherUserToken());
                            intent.putExtra("roomID", roomID);
                            intent.putExtra("name", userName);
                            intent.putExtra("userId", dateUserId);
                            intent.putExtra("pageNo", 1);
                            intent.putExtra("authToken", getUserAuth());
                            intent.putExtra("type", "caller");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(DateChatRoomActivity.this, AudioActivity.class);
                            intent.putExtra("TWILIO_ACCESS_TOKEN", userData.getUserToken());
                            intent.putExtra("OTHER_USER_TOKEN", userData.getOtherUserToken());
                            intent.putExtra("roomID", roomID);
                            intent.putExtra("name", userName);
                            intent.putExtra("userId", dateUserId);
                            intent.putExtra("pageNo", 1);
                            intent.putExtra("authToken", getUserAuth());
                            intent.putExtra("type", "caller");
                            startActivity(intent);
                        }
                    } else {

                        Utils.showMessageDialog(DateChatRoomActivity.this, "", userData.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(DateChatRoomActivity.this, "", ApiError.SERVER_ERROR);
                }


            }

            @Override
            public void onFailure(@NonNull Call<UserData> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateChatRoomActivity.this, t);
                }
            }
        });
    }


}
