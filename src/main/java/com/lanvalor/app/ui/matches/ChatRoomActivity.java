/*
 * Runs a one-to-one chat screen between the signed-in user, read from AppSettings, and another
 * user whose id, name, image, room id and block status arrive as Intent extras. Messages live in
 * Firebase Realtime Database under messages/<sender>/<recipient> and the mirrored path; a child
 * listener feeds them into messagesList and the ChatAdapter, and sendMessage writes both copies
 * before emitting a socket event. Media from the camera, the gallery or the picker screens returns
 * through onActivityResult, is uploaded to Firebase Storage by sendFileFirebase, and its download
 * URL is then sent as the message text. A Socket.IO connection from the application carries
 * enter/exit and last-message events, whose handlers fill the shared heart flags and message
 * counts that updateIcon and UpdateChatData read. Audio plays in a dialog whose MediaPlayer
 * position a worker thread, this class run as a Runnable, copies into a SeekBar.
 */
package com.lanvalor.app.ui.matches;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.firebase.ChatAdapter;
import com.lanvalor.app.firebase.Messages;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.modal.date.DateListModal1;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.FileUtilnew;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.support.WouYouApplication;
import com.lanvalor.app.ui.call.AudioActivity;
import com.lanvalor.app.ui.call.VideoActivity;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.date.MyAllDatesActivity;
import com.lanvalor.app.ui.other.AudioPlayActivity;
import com.lanvalor.app.ui.other.GifViewActivity;
import com.lanvalor.app.ui.other.VideoPlayActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.BoostPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.ui.setting.imagePickerfb.FacebookImageListActivity;
import com.lanvalor.app.ui.setting.imagePickerfb.INstagramImagepickerActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Serves as its own ChatAdapter item listener, as the Runnable that drives the audio seek bar
 * thread, and as the dialog-confirm listener that asks for the camera permission.
 */
public class ChatRoomActivity extends PermissionActivity implements ChatAdapter.OnItemClickListener, Runnable, OnDialogConfirmClickListener {
    /**
     * Used both for the system video-capture intent and for the gallery pick, so one
     * onActivityResult branch handles both and tells video from image by the text of the returned
     * URI.
     */
    public static final int VIDEO_PICKER_REQUEST_CODE_EXTERNAL = 1011;
    public static final int IMAGE_PICKER_REQUEST_CODE_EXTERNAL = 1010;
    /**
     * Page size for loadMoreMessages: each query returns at most this many messages, counted up to
     * and including mLastKey.
     */
    public static final int TOTAL_ITEM_TO_LOAD = 10;
    /**
     * onActivityResult treats a result with this code as a VideoPicker result and uploads the
     * first returned path as a video message.
     */
    private static final int CAMERA_REQUEST_CODE_VEDIO = 53213;
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int GALLERY_PICK = 1;
    static final int OPEN_MEDIA_PICKER = 1;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.img_user)
    ImageView img_user;
    @BindView(R.id.edt_msg)
    EditText edt_msg;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.txt_submit)
    ImageView txt_submit;
    @BindView(R.id.img_camera)
    ImageView img_camera;
    @BindView(R.id.ll_camera)
    LinearLayout ll_camera;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.ll_notxt)
    LinearLayout ll_notxt;
    /**
     * Closes the full-screen image overlay rl_img that onItemClick opens for image messages.
     */
    @BindView(R.id.txt_close)
    TextView txt_close;
    /**
     * Overlay that shows a tapped image in img_img; ClickTabListener hides it at start-up and the
     * other message types hide it before opening their screen.
     */
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    @BindView(R.id.img_img)
    ImageView img_img;
    /**
     * fatbutton and seekBar are only assigned when AlertAudio inflates its dialog, so playSong and
     * run() need AlertAudio to have run first.
     */
    FloatingActionButton fatbutton;
    SeekBar seekBar;
    /**
     * Starts as an unprepared player; clearMediaPlayer sets it to null and AlertAudio replaces it,
     * so every use checks for null.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    @BindView(R.id.txt_messageleft)
    TextView txt_messageleft;
    /**
     * Heart indicator whose drawable and visibility updateIcon chooses from the two heart flags.
     */
    @BindView(R.id.img_heart)
    ImageView img_heart;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    /**
     * Holds the message counter; UpdateChatData hides it once both heart flags are true.
     */
    @BindView(R.id.ll_msg)
    RelativeLayout ll_msg;
    /**
     * Written by the socket handlers and read by updateIcon and UpdateChatData; both start false,
     * which makes the first updateIcon call show the grey heart.
     */
    boolean senderHeart, reciverHeart;
    WouYouApplication app;
    Stat stat;
    /**
     * Message counts filled from socket payloads; UpdateChatData picks one of them by comparing
     * mChatUser with the current user id.
     */
    int reciverMessageCount, senderMessageCount;
    AppSettings appSettings;
    /**
     * callType is set to "Audio" or "Video" just before videoCall and decides which call screen it
     * opens; user_Image is the other user's picture URL from the Intent.
     */
    String callType = "", user_Image;
    DatabaseReference mDatabaseReference;
    /**
     * Passed to the ChatAdapter so item taps reach onItemClick.
     */
    ChatAdapter.OnItemClickListener listener = this;
    FirebaseStorage mImageStorage;
    StorageReference storageRef;
    DateListModal1 dateListModal1;
    DateListModal dateListModal;
    private Socket mSocket;
    /**
     * Text of the send in progress; sendMessage sets it, the recipient-copy write completion and
     * attemptSend reset it to "", and the one-shot read in sendMessage checks it is still
     * non-empty before writing.
     */
    String message;
    private DatabaseReference mRootReference;
    private Dialog mProgressDialog;
    /**
     * Backing list of the ChatAdapter; loadMessages appends to it, loadMoreMessages inserts into
     * it, and every change is followed by notifyDataSetChanged.
     */
    private List<Messages> messagesList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private ChatAdapter mMessageAdapter;
    private int mCurrentPage = 1;
    /**
     * Counts messages delivered by the listeners; loadMessages uses the count reaching 1 to record
     * the first key, and loadMoreMessages uses it as the insertion index.
     */
    private int itemPos = 0;
    /**
     * Key of the oldest loaded message; loadMoreMessages ends its key-ordered query here and
     * compares each result with mPrevKey to skip the message already shown.
     */
    private String mLastKey = "";
    private String mPrevKey = "";
    /**
     * Reset to 1 by playSong each time it runs.
     */
    int clickType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        // Binding must happen before ClickTabListener, which touches the bound views right away.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    /**
     * Profile of the signed-in user; its id becomes mCurrentUserId, the first half of every
     * database path this screen reads or writes.
     */
    UserModal userModal;

    String mCurrentUserId = "";
    /**
     * Id of the other user from the "userId" extra; together with mCurrentUserId it forms the
     * messages and chats paths.
     */
    String mChatUser = "";
    boolean wasPlaying = false;
    public String roomID = "";
    public String id = "";
    /**
     * Recipient's unread count as text, read in sendMessage; it starts at "0" and keeps that value
     * when the database has no count.
     */
    String Value1 = "";

    @Override
    public void ClickTabListener() {
        rl_img.setVisibility(View.GONE);
        txt_hometitle.setText(getText(R.string.chat));
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        stat = appSettings.getSubscription();
        mChatUser = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("user_name");
        user_Image = getIntent().getStringExtra("user_Image");
        id = getIntent().getStringExtra("roomId");
        // Without the extra the value is 10, which, like every value other than 1 or 2, leaves the
        // chat unblocked.
        blockStatus = getIntent().getIntExtra("blockStatus", 10);

        txt_hometitle.setText(Utils.capitalize(userName));
        txt_hometitle.setAllCaps(false);
        txt_hometitle.setGravity(Gravity.CENTER);
        // Status 1 means the current user blocked the other and 2 means the other user blocked
        // them; either way the input field shows a notice and is disabled.
        if (blockStatus == 1) {
            edt_msg.setTextColor(Color.BLACK);
            edt_msg.setText("You have blocked " + userName + ".");
            edt_msg.setTextSize(16);
            edt_msg.setEnabled(false);
        } else if (blockStatus == 2) {
            edt_msg.setTextColor(Color.BLACK);
            edt_msg.setText(userName + " has blocked you.");
            edt_msg.setTextSize(16);
            edt_msg.setEnabled(false);
        } else {
            edt_msg.setEnabled(true);
        }
        // Loads the other user's picture resized to 120 by 120 through Utils into the header
        // avatar.
        Picasso.with(this).load(Utils.urlImageConvertor(user_Image, 120, 120)).transform(Utils.Transfor()).into(img_user);
        mDatabaseReference = FirebaseDatabase.getInstance().getReference().child("users");
        mRootReference = FirebaseDatabase.getInstance().getReference();
        mImageStorage = FirebaseStorage.getInstance();
        mCurrentUserId = userModal.getId();
        mMessageAdapter = new ChatAdapter(messagesList, this, listener);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages, which are appended last, at the bottom
        // of the screen.
        mLinearLayoutManager.setStackFromEnd(true);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        mRecyclerview.setAdapter(mMessageAdapter);
        img_camera.setVisibility(View.VISIBLE);
        ll_camera.setVisibility(View.VISIBLE);
        app = (WouYouApplication) getApplication();
        mSocket = app.getSocket();
        // The same listener objects are passed to mSocket.off in onDestroy, so these fields must
        // stay the registered instances.
        mSocket.on("lastChatMessage", lastChatMessage);
        mSocket.on("enterExitRoom", enterExitRoom);
        // With both heart flags still false this shows the grey heart until a socket event changes
        // them.
        updateIcon();


        // Kept in onlineListener so onDestroy can detach it from the same WooyouUser path.
        onlineListener = mRootReference.child("WooyouUser").child(mChatUser).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String s = String.valueOf(dataSnapshot.child("isOnline").getValue());
                String ss = String.valueOf(dataSnapshot.child("user_image").getValue());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // attemptEnter sends nothing while the socket is disconnected, and the connect call in
        // onResume only runs after onCreate returns, so the enter event is posted 2000 ms later.
        Handler SD = new Handler();
        SD.postDelayed(new Runnable() {
            @Override
            public void run() {
                attemptEnter(true);
            }
        }, 2000);

        // Opening the chat clears the current user's unread count for this conversation; onStop
        // and onDestroy clear it again.
        mRootReference.child("chats").child(mCurrentUserId).child(mChatUser).child("count").setValue(0);
        // Attaches the message listener last, once the adapter, the user ids and mRootReference
        // are all set.
        loadMessages();
    }

    OnDialogConfirmClickListener listener1 = this;

    @Override
    public void onItemClick(Messages feed, int position, int type) {
        if (type == 1) {
            rl_img.setVisibility(View.VISIBLE);
            Glide.with(this).load(feed.getMessage()).into(img_img);
        } else if (type == 2) {
            rl_img.setVisibility(View.GONE);
            Intent i = new Intent(ChatRoomActivity.this, GifViewActivity.class);
            i.putExtra("imageUrl", feed.getMessage());
            i.putExtra("pageNo", 1);
            startActivity(i);
        } else if (type == 3) {
            rl_img.setVisibility(View.GONE);
            Intent i = new Intent(ChatRoomActivity.this, VideoPlayActivity.class);
            i.putExtra("imageUrl", feed.getMessage());
            i.putExtra("pageNo", 1);
            startActivity(i);
        } else if (type == 4) {
            rl_img.setVisibility(View.GONE);
            Intent i = new Intent(ChatRoomActivity.this, AudioPlayActivity.class);
            i.putExtra("imageUrl", feed.getMessage());
            i.putExtra("pageNo", 1);
            startActivity(i);
        } else if (type == 5) {
            rl_img.setVisibility(View.GONE);
            // For a shared date the message text is "Date", so the screen is driven by the date id
            // and name stored with the message, plus the current user's id.
            Intent i = new Intent(ChatRoomActivity.this, DateDetailActivity.class);
            i.putExtra("imageUrl", feed.getMessage());
            i.putExtra("pageNo", 12);
            i.putExtra("dateId", feed.getDate_ID());
            i.putExtra("dateuserId", userModal.getId());
            i.putExtra("title", feed.getDate_name());
            startActivity(i);
        }
    }

    int blockStatus = 10;

    @OnClick({R.id.txt_submit, R.id.ll_back, R.id.img_user, R.id.img_camera, R.id.img_videocall, R.id.img_audiocall, R.id.ll_record, R.id.txt_close, R.id.ll_camera, R.id.img_plus})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_audiocall:
                if (blockStatus == 1 || blockStatus == 2) {

                } else {
                    if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                        showBuyAlert();
                    } else {
                        // Each call gets a new 8-character room id that videoCall sends to the
                        // server and passes to the call screen.
                        roomID = generateRandomString();
                        callType = "Audio";
                        // The dialog must exist before videoCall, whose callbacks dismiss it on
                        // every outcome.
                        mProgressDialog = Utils.callTransparentDialog(this);
                        videoCall();
                    }
                }
                break;
            case R.id.img_videocall:
                if (blockStatus == 1 || blockStatus == 2) {

                } else {
                    if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                        showBuyAlert();
                    } else {
                        roomID = generateRandomString();
                        callType = "Video";
                        mProgressDialog = Utils.callTransparentDialog(this);
                        videoCall();
                    }
                }
                break;
            case R.id.ll_camera:
            case R.id.img_camera:
                if (blockStatus == 1 || blockStatus == 2) {
                } else {
                    if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                        showBuyAlert();
                    } else {
                        // The camera picker is built only when checkReadWriteStoragePermission
                        // returns true; its result arrives in the onActivityResult branch that
                        // reads ImagePicker.EXTRA_IMAGE_PATH.
                        if (checkReadWriteStoragePermission(this)) {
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
                    }
                }
                break;
            case R.id.txt_submit:
                Utils.hideSoftKeyboard(this);
                if (blockStatus == 1 || blockStatus == 2) {

                } else {
                    String s = edt_msg.getText().toString().trim();
                    // Whitespace-only input returns here, so a send always carries the trimmed
                    // text s.
                    if (TextUtils.isEmpty(edt_msg.getText().toString()) || edt_msg.getText().toString().trim().length() == 0) {
                        return;
                    }
                    Log.d("ABMessage1", s + "     tyoe=text");
                    sendMessage("text", s, new File("aa"));
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_user:
                if (blockStatus == 1 || blockStatus == 2) {

                } else {
                    Intent i = new Intent(ChatRoomActivity.this, UserDetailActivity.class);
                    i.putExtra("userId", mChatUser);
                    i.putExtra("pageNo", 7);
                    i.putExtra("userName", Utils.capitalize(userName));
                    startActivity(i);
                }
                break;
            case R.id.txt_close:
                if (blockStatus == 1 || blockStatus == 2) {

                } else {
                    rl_img.setVisibility(View.GONE);
                }
                break;
            case R.id.img_plus:
                if (blockStatus == 1 || blockStatus == 2) {

                } else {
                    if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                        showBuyAlert();
                    } else {
                        selectImage(ChatRoomActivity.this, false);
                    }
                }
                break;

            case R.id.ll_record:
                if (blockStatus == 1 || blockStatus == 2) {

                } else {
                    if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                        showBuyAlert();
                    } else {
                        if (checkReadWriteStoragePermission(this)) {
                            // The capture intent is only started when some activity can handle it;
                            // the recorded video comes back under
                            // VIDEO_PICKER_REQUEST_CODE_EXTERNAL.
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE_EXTERNAL);
                            }
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void onDialogConfirmClick(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty result array, as when the request is interrupted, counts as a denial: a
            // toast shows and the screen closes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Shows the attachment bottom sheet; each row starts a picker or screen and dismisses the
     * sheet, and the result comes back through onActivityResult under the row's request code.
     */
    private void selectImage(Activity activity, boolean flag) {
        appSettings = new AppSettings(activity);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(activity, R.style.TransparentDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.alert_image_picker, null);
        sheetDialog.setContentView(view);
        sheetDialog.show();
        TextView txt_choosegallery, txt_takephoto, txt_cancel, txt_choosefb, txt_chooseinstagram, txt_sharedate;
        View view_facebook, view_insta, video_view, gif_view, audio_view, date_view;
        TextView txt_choosevideo, txt_choosegif, txt_chooseaudio;
        txt_choosegallery = view.findViewById(R.id.txt_choosegallery);
        txt_takephoto = view.findViewById(R.id.txt_takephoto);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_chooseinstagram = view.findViewById(R.id.txt_chooseinstagram);
        txt_choosefb = view.findViewById(R.id.txt_choosefb);
        view_facebook = view.findViewById(R.id.fb_view);
        view_insta = view.findViewById(R.id.insta_view);
        txt_choosevideo = view.findViewById(R.id.txt_choosevideo);
        txt_choosegif = view.findViewById(R.id.txt_choosegif);
        txt_chooseaudio = view.findViewById(R.id.txt_chooseaudio);
        video_view = view.findViewById(R.id.video_view);
        gif_view = view.findViewById(R.id.gif_view);
        audio_view = view.findViewById(R.id.audio_view);
        date_view = view.findViewById(R.id.date_view);
        txt_sharedate = view.findViewById(R.id.txt_sharedate);

        // The video, GIF and audio rows and their dividers are hidden as soon as the sheet opens.
        txt_choosevideo.setVisibility(View.GONE);
        txt_choosegif.setVisibility(View.GONE);
        txt_chooseaudio.setVisibility(View.GONE);
        video_view.setVisibility(View.GONE);
        gif_view.setVisibility(View.GONE);
        audio_view.setVisibility(View.GONE);

        // The Instagram and Facebook rows appear only when the matching AppSettings flag equals
        // "yes", ignoring case.
        if (appSettings.getString("WOOYOU_INSTA_LOGIN").equalsIgnoreCase("yes")) {
            txt_chooseinstagram.setVisibility(View.VISIBLE);
            view_insta.setVisibility(View.VISIBLE);
        } else {
            txt_chooseinstagram.setVisibility(View.GONE);
            view_insta.setVisibility(View.GONE);
        }

        if (appSettings.getString("WOOYOU_FB_LOGIN").equalsIgnoreCase("yes")) {
            txt_choosefb.setVisibility(View.VISIBLE);
            view_facebook.setVisibility(View.VISIBLE);
        } else {
            txt_choosefb.setVisibility(View.GONE);
            view_facebook.setVisibility(View.GONE);
        }

        txt_sharedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ChatRoomActivity.this, MyAllDatesActivity.class);
                // MyAllDatesActivity must answer with result code 35 and a serializable "data"
                // extra for onActivityResult to share the date.
                startActivityForResult(i, 35);
                sheetDialog.dismiss();

            }
        });

        txt_cancel.setOnClickListener(view1 -> {
            sheetDialog.dismiss();
        });

        txt_choosefb.setOnClickListener(v -> {
            // The Facebook and Instagram pickers must return result codes equal to their request
            // codes, 19 and 18, carrying a "url" extra.
            activity.startActivityForResult(new Intent(activity, FacebookImageListActivity.class), 19);
            sheetDialog.dismiss();
        });

        txt_chooseinstagram.setOnClickListener(v -> {
            activity.startActivityForResult(new Intent(activity, INstagramImagepickerActivity.class), 18);
            sheetDialog.dismiss();
        });

        txt_choosevideo.setOnClickListener((view1) -> {
            if (checkReadWriteStoragePermission(activity)) {
                new VideoPicker.Builder(this)
                        .mode(VideoPicker.Mode.GALLERY)
                        .directory(VideoPicker.Directory.DEFAULT)
                        .extension(VideoPicker.Extension.MP4)
                        .enableDebuggingMode(true)
                        .build();
            }
            sheetDialog.dismiss();
        });

        txt_choosegif.setOnClickListener((view1) -> {
            if (checkReadWriteStoragePermission(activity)) {
                Intent intent = new Intent();
                intent.setType("image/gif");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // GIF and audio picks come back under 222 and 223 and are resolved to file paths
                // with FileUtilnew.getPath.
                startActivityForResult(intent, 222);
            }
            sheetDialog.dismiss();
        });

        txt_chooseaudio.setOnClickListener((view1) -> {
            if (checkReadWriteStoragePermission(activity)) {
                {
                    if (checkReadWriteStoragePermission(activity)) {
                        Intent intent = new Intent();
                        intent.setType("audio/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, 223);
                    }
                    sheetDialog.dismiss();
                }
            }
            sheetDialog.dismiss();
        });

        txt_takephoto.setOnClickListener((view1) -> {
            if (checkReadWriteStoragePermission(activity)) {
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
            sheetDialog.dismiss();
        });

        txt_choosegallery.setOnClickListener(v -> {
            if (checkReadWriteStoragePermission(activity)) {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/* video/*");
                // The gallery result reuses VIDEO_PICKER_REQUEST_CODE_EXTERNAL, and
                // onActivityResult decides from the URI text whether it is an image or a video.
                startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE_EXTERNAL);
            }
            sheetDialog.dismiss();
        });

    }


    /**
     * Returns the file path stored in the DATA column, or null when no cursor is returned. It
     * returns null as well when there is no first row.
     */
    public String getPath(Uri uri) {
        // MediaStore.Video.Media.DATA is the shared "_data" column name, so the same projection
        // also reads image URIs picked from the gallery; getColumnIndexOrThrow throws if the
        // provider lacks that column.
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        String s = cursor.moveToFirst() ? cursor.getString(column_index) : null;
        cursor.close();
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE_VEDIO && resultCode == RESULT_OK) {
            // Only the first returned path is uploaded; an empty list would make get(0) throw.
            List<String> mImagePaths = data.getStringArrayListExtra(VideoPicker.EXTRA_VIDEO_PATH);
            String file_name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(file_name);
            mProgressDialog = Utils.callTransparentDialog(this);
            File f = new File(mImagePaths.get(0));
            sendFileFirebase("video", storageRef, f);

        } else if (requestCode == VIDEO_PICKER_REQUEST_CODE_EXTERNAL && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // getPath can return null when the resolver gives no cursor or no path. The handling
            // then ends here.
            String p = getPath(uri);
            if (p == null) {
                Toast.makeText(this, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                return;
            }
            File f1 = new File(p);
            String file_name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(file_name);
            mProgressDialog = Utils.callTransparentDialog(this);
            File f = new File(f1.getPath());
            if (uri.toString().contains("video") || uri.toString().contains("videos") || uri.toString().contains("Video") || uri.toString().contains("Videos") ||
                    uri.toString().contains("gif") || uri.toString().contains("gifs") || uri.toString().contains("Gif") || uri.toString().contains("Gifs") ||
                    uri.toString().contains("VID") || uri.toString().contains("mp4")) {
                sendFileFirebase("video", storageRef, f);
            } else {
                sendFileFirebase("image", storageRef, f);
            }

        } else if (requestCode == 42141 && resultCode == RESULT_OK) {
            // Result of the camera ImagePicker; the first path is uploaded as an image.
            List<String> mImagePaths = data.getStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATH);
            String file_name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(file_name);
            mProgressDialog = Utils.callTransparentDialog(this);
            File f = new File(mImagePaths.get(0));
            sendFileFirebase("image", storageRef, f);

        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            String file_name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(file_name);
            // A null path means the content URI could not be turned into a file, so the branch
            // stops before showing the progress dialog.
            String path = FileUtilnew.getPath(ChatRoomActivity.this, data.getData());
            if (path == null) {
                Toast.makeText(this, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                return;
            }
            mProgressDialog = Utils.callTransparentDialog(this);
            File f = new File(path);
            sendFileFirebase("gif", storageRef, f);

        } else if (requestCode == 223 && resultCode == RESULT_OK) {
            String file_name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(file_name);
            String path = FileUtilnew.getPath(ChatRoomActivity.this, data.getData());
            if (path == null) {
                Toast.makeText(this, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                return;
            }
            mProgressDialog = Utils.callTransparentDialog(this);
            File f = new File(path);
            sendFileFirebase("audio", storageRef, f);

        } else if (requestCode == 18 && resultCode == 18) {
            String file_name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(file_name);
            // The picked photo is already hosted at this URL, so it is sent directly as an image
            // message without an upload.
            String url = data.getStringExtra("url");
            File f = new File(url);
            Log.d("ABMessage2", url + "     tyoe=image");
            sendMessage("image", url, new File("aa"));

        } else if (requestCode == 19 && resultCode == 19) {
            String file_name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(file_name);
            String url = data.getStringExtra("url");
            File f = new File(url);
            Log.d("ABMessage3", url + "     tyoe=image");
            sendMessage("image", url, new File("aa"));

        } else if (requestCode == 35 && resultCode == 35) {
            // sendMessage reads the date fields from dateListModal1, so it must be assigned before
            // the "sharedDate" send below.
            dateListModal1 = (DateListModal1) data.getSerializableExtra("data");
            appSettings.saveDateListModal1(dateListModal1);
            String file_name = userModal.getMobile() + "_" + System.currentTimeMillis();
            storageRef = mImageStorage.getReferenceFromUrl("gs://media-bucket.example").child("Images").child(file_name);
            Log.d("ABMessage4", "Date+tyoe=Date");
            sendMessage("sharedDate", "Date", new File("aa"));
        }
    }

    String userName;

    ChildEventListener childListener;
    ChildEventListener childListener1;
    ValueEventListener onlineListener;

    /**
     * Firebase calls onChildAdded once for every existing message, oldest key first, and then for
     * each new one, so this single listener both loads the history and receives live messages.
     */
    private void loadMessages() {
        Log.d("ABMessage8", "message1     tyoe=type");
        childListener = mRootReference.child("messages").child(mCurrentUserId).child(mChatUser).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Log.d("ABMessage10", "message5     tyoe=type5");
                Messages message = dataSnapshot.getValue(Messages.class);
                itemPos++;
                if (itemPos == 1) {
                    String messageKey = dataSnapshot.getKey();
                    mLastKey = messageKey;
                    mPrevKey = messageKey;
                }
                // Marks the current user's copy as read; this write changes an existing child, so
                // it arrives in onChildChanged and does not add the message twice.
                mRootReference.child("messages").child(mCurrentUserId).child(mChatUser).child(dataSnapshot.getKey()).child("isReadOther").setValue(2);
                messagesList.add(message);
                mMessageAdapter.notifyDataSetChanged();
                // Keeps the newest message in view after every addition.
                mRecyclerview.scrollToPosition(messagesList.size() - 1);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Log.d("ABMessage9", "message6     tyoe=type6");
                // Changes to existing messages, including the read flag written above, leave
                // messagesList and the adapter untouched.
                Messages message = dataSnapshot.getValue(Messages.class);
                if (!message.getFrom().equalsIgnoreCase(userModal.getId())) {
                    message.getType().equalsIgnoreCase("image");
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void loadMoreMessages() {
        DatabaseReference messageRef = mRootReference.child("messages").child(mCurrentUserId).child(mChatUser);
        // Orders by push key, whose order matches creation time, and takes the last
        // TOTAL_ITEM_TO_LOAD keys up to and including mLastKey; e.g. with k1..k30 loaded and
        // mLastKey k1, only k1 and older keys return.
        Query messageQueText = messageRef.orderByKey().endAt(mLastKey).limitToLast(TOTAL_ITEM_TO_LOAD);
        messageQueText.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Messages message = dataSnapshot.getValue(Messages.class);
                String messageKey = dataSnapshot.getKey();
                // The boundary message equal to mPrevKey is already in the list, so it is skipped
                // and mPrevKey moves to mLastKey instead.
                if (!mPrevKey.equals(messageKey)) {
                    messagesList.add(itemPos++, message);
                } else {
                    mPrevKey = mLastKey;
                }
                if (itemPos == 1) {
                    String messageKey1 = dataSnapshot.getKey();
                    mLastKey = messageKey1;
                }
                mMessageAdapter.notifyDataSetChanged();
                // Places item 10, one page down, at the top so the view stays near the messages
                // that were already showing.
                mLinearLayoutManager.scrollToPositionWithOffset(10, 0);

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    protected void onStart() {
        super.onStart();
    }


    protected void onStop() {
        // Leaving the screen clears the unread count and tells the server, through the socket,
        // that the user left the room.
        mRootReference.child("chats").child(mCurrentUserId).child(mChatUser).child("count").setValue(0);
        attemptEnter(false);
        super.onStop();
    }


    public void sendMessage(String type, String message, File file) {
        Log.d("ABMessage13", message + "     tyoe=" + type);
        this.message = message;
        // An empty string ends the send here, before any database read.
        if (message.isEmpty()) {
            return;
        }
        Value1 = "0";
        // This is a one-shot read, so it runs once per send. The empty check on the shared
        // message field skips a run whose text was already sent. That field is cleared only
        // after the recipient's copy is written (see that write's completion), so that step must
        // stay.
        mRootReference.child("chats").child(mChatUser).child(mCurrentUserId).child("count").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The recipient's count for this conversation decides the recipient copy's read
                // flag: "1" gives isReadOther 2, and any other value, or none, gives 0.
                if (dataSnapshot.getValue() != null) {
                    Value1 = dataSnapshot.getValue().toString();
                }
                if (ChatRoomActivity.this.message.isEmpty()) {
                    return;
                } else {
                    edt_msg.setText("");
                    String current_user_ref = "messages/" + mCurrentUserId + "/" + mChatUser;
                    String chat_user_ref = "messages/" + mChatUser + "/" + mCurrentUserId;
                    // push() makes the key on the device, so both copies are stored under the same
                    // push_id and the two users see one message id.
                    DatabaseReference user_message_push = mRootReference.child("messages").child(mCurrentUserId).child(mChatUser).push();
                    String push_id = user_message_push.getKey();
                    // messageMap is the recipient's copy; messageMap1 is the sender's copy, which
                    // always has isReadOther 2.
                    Map messageMap = new HashMap();
                    messageMap.put("message", ChatRoomActivity.this.message);
                    messageMap.put("seen", false);
                    if (Value1.equalsIgnoreCase("1")) {
                        messageMap.put("isReadOther", 2);
                    } else {
                        messageMap.put("isReadOther", 0);
                    }
                    messageMap.put("type", type);
                    messageMap.put("isUpload", 2);
                    // ServerValue.TIMESTAMP is replaced by the database server's clock on write,
                    // so message times do not depend on the device clock.
                    messageMap.put("time", ServerValue.TIMESTAMP);
                    messageMap.put("from", mCurrentUserId);
                    // For a shared date both maps copy the date fields from dateListModal1, which
                    // must not be null; other types store empty strings so every message has the
                    // same fields.
                    if (type.equalsIgnoreCase("sharedDate")) {
                        messageMap.put("date_ID", dateListModal1.getId());
                        messageMap.put("date_image", dateListModal1.getDateImageUrl());
                        messageMap.put("date_location_Address", dateListModal1.getLocation());
                        messageMap.put("date_location_name", dateListModal1.getVenueName());
                        messageMap.put("date_name", dateListModal1.getTitle());
                    } else {
                        messageMap.put("date_ID", "");
                        messageMap.put("date_image", "");
                        messageMap.put("date_location_Address", "");
                        messageMap.put("date_location_name", "");
                        messageMap.put("date_name", "");
                    }

                    Map messageMap1 = new HashMap();
                    messageMap1.put("message", ChatRoomActivity.this.message);
                    messageMap1.put("seen", false);
                    messageMap1.put("isReadOther", 2);
                    messageMap1.put("isUpload", 2);
                    messageMap1.put("type", type);
                    messageMap1.put("time", ServerValue.TIMESTAMP);
                    messageMap1.put("from", mCurrentUserId);
                    if (type.equalsIgnoreCase("sharedDate")) {
                        messageMap1.put("date_ID", dateListModal1.getId());
                        messageMap1.put("date_image", dateListModal1.getDateImageUrl());
                        messageMap1.put("date_location_Address", dateListModal1.getLocation());
                        messageMap1.put("date_location_name", dateListModal1.getVenueName());
                        messageMap1.put("date_name", dateListModal1.getTitle());
                    } else {
                        messageMap1.put("date_ID", "");
                        messageMap1.put("date_image", "");
                        messageMap1.put("date_location_Address", "");
                        messageMap1.put("date_location_name", "");
                        messageMap1.put("date_name", "");
                    }



                    Map messageUserMap = new HashMap();
                    messageUserMap.put(current_user_ref + "/" + push_id, messageMap1);

                    Map messageRefUserMap = new HashMap();
                    messageRefUserMap.put(chat_user_ref + "/" + push_id, messageMap);

                    // The sender copy and the recipient copy are two separate updateChildren
                    // calls, so one can succeed while the other fails.
                    mRootReference.updateChildren(messageUserMap, new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {

                            Log.d("ABMessage6", "JORDAN");

                            if (databaseError != null) {

                                Log.e("CHAT_ACTIVITY", "Cannot add message to database");

                            } else {
                                Log.d("ABMessage7", "JORDAN");
                                // After the sender copy is stored, the sender's chat entry gets a
                                // new time_stamp and the socket is told about the message.
                                mRootReference.child("chats").child(mCurrentUserId).child(mChatUser).child("time_stamp").setValue(ServerValue.TIMESTAMP);
                                edt_msg.setText("");
                                // Text messages send their own text through the socket, while
                                // media types send a fixed label; type checks ignore case, so
                                // "image" matches "Image".
                                if (type.equalsIgnoreCase("text")) {
                                    attemptSend(ChatRoomActivity.this.message);
                                } else if (type.equalsIgnoreCase("Image")) {
                                    attemptSend("Image");
                                } else if (type.equalsIgnoreCase("video")) {
                                    attemptSend("Video");
                                } else if (type.equalsIgnoreCase("gif")) {
                                    attemptSend("Gif");
                                } else if (type.equalsIgnoreCase("audio")) {
                                    attemptSend("Audio");
                                } else if (type.equalsIgnoreCase("sharedDate")) {
                                    attemptSend("Date");
                                }
                            }
                        }
                    });

                    mRootReference.updateChildren(messageRefUserMap, new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {

                            if (databaseError != null) {

                                Log.e("CHAT_ACTIVITY", "Cannot add message to database");

                            } else {
                                // The recipient copy is stored, so the shared text is cleared and
                                // the recipient's chat entry gets a new time_stamp.
                                ChatRoomActivity.this.message = "";
                                mRootReference.child("chats").child(mChatUser).child(mCurrentUserId).child("time_stamp").setValue(ServerValue.TIMESTAMP);
                                edt_msg.setText("");


                            }
                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Utils.showToast(ChatRoomActivity.this, "fgghg");
            }
        });
    }

    @Override
    protected void onResume() {
        app = (WouYouApplication) getApplication();
        mSocket = app.getSocket();
        mSocket.connect();
        Handler SD = new Handler();
        SD.postDelayed(new Runnable() {
            @Override
            public void run() {
                attemptEnter(true);
            }
        }, 2000);
        super.onResume();
    }

    /**
     * Builds an 8-character room id from a 36-character alphabet with SecureRandom, e.g.
     * "K7Q2M9ZA", giving 36^8, about 2.8 trillion, possible ids.
     */
    private String generateRandomString() {
        final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder sb = new StringBuilder();
        SecureRandom rnd = new SecureRandom();
        while (sb.length() < 8) { // length of the random string.
            int index = rnd.nextInt(CHARS.length());
            sb.append(CHARS.charAt(index));
        }
        String saltStr = sb.toString();
        return saltStr;

    }

    /**
     * Asks the server to start a call with a JSON body holding the callee id, roomID and callType;
     * mProgressDialog must already be showing, and every callback dismisses it.
     */
    private void videoCall() {
        Map data = new HashMap();
        data.put("userId", mChatUser);
        data.put("room", roomID);
        data.put("callType", callType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(data)).toString());
        Call<UserData> call = RestClient.getService().videoCall(getUserAuth(), body);
        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    UserData userData = response.body();
                    // Only statusCode 200 inside a successful HTTP reply opens a call screen; any
                    // other code shows the server's message in a dialog.
                    if (userData.statusCode == 200) {
                        // These three AppSettings values are written before the call screen
                        // starts, so the call screen begins from "No" for both Picked and
                        // Connected.
                        appSettings.saveString("callType1", callType);
                        appSettings.saveString("Picked", "No");
                        appSettings.saveString("Connected", "No");

                        if (callType.equalsIgnoreCase("Video")) {
                            Intent i = new Intent(ChatRoomActivity.this, VideoActivity.class);
                            i.putExtra("TWILIO_ACCESS_TOKEN", userData.getUserToken());
                            i.putExtra("OTHER_USER_TOKEN", userData.getOtherUserToken());
                            i.putExtra("roomID", roomID);
                            i.putExtra("name", userName);
                            i.putExtra("userId", mChatUser);
                            i.putExtra("pageNo", 1);
                            i.putExtra("authToken", getUserAuth());
                            i.putExtra("type", "caller");
                            startActivity(i);
                        } else if (callType.equalsIgnoreCase("Audio")) {
                            Intent i = new Intent(ChatRoomActivity.this, AudioActivity.class);
                            i.putExtra("TWILIO_ACCESS_TOKEN", userData.getUserToken());
                            i.putExtra("OTHER_USER_TOKEN", userData.getOtherUserToken());
                            i.putExtra("roomID", roomID);
                            i.putExtra("name", userName);
                            i.putExtra("userId", mChatUser);
                            i.putExtra("pageNo", 1);
                            i.putExtra("authToken", getUserAuth());
                            i.putExtra("type", "caller");
                            // The audio screen gets the first image of the current user's profile,
                            // so this branch needs that image list to be non-empty.
                            i.putExtra("photo", userModal.getImageURLs().get(0).getImageUrl());
                            startActivity(i);
                        }
                    } else {
                        Utils.showMessageDialog(ChatRoomActivity.this, "", userData.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(ChatRoomActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call ends silently; other failures print the stack trace and build
                // an ApiError from the throwable.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    ApiError error = new ApiError(ChatRoomActivity.this, t);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        // Both database listeners are removed from the same paths they were added on, and both
        // users' unread counts for this conversation are cleared.
        mRootReference.child("messages").child(mCurrentUserId).child(mChatUser).removeEventListener(childListener);
        mRootReference.child("WooyouUser").child(mChatUser).removeEventListener(onlineListener);
        mRootReference.child("chats").child(mCurrentUserId).child(mChatUser).child("count").setValue(0);
        mRootReference.child("chats").child(mChatUser).child(mCurrentUserId).child("count").setValue(0);
        // Releases any audio player so it does not outlive the screen.
        clearMediaPlayer();
        mSocket.off("lastChatMessage", lastChatMessage);
        // The exit event is sent while the socket is still connected; after disconnect below,
        // attemptEnter would send nothing.
        attemptEnter(false);
        mSocket.off("enterExitRoom", enterExitRoom);
        mSocket.disconnect();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void attemptSend(String message) {
        // Events are not queued: while disconnected, the update is dropped.
        if (!mSocket.connected()) return;
        if (TextUtils.isEmpty(message)) {
            edt_msg.requestFocus();
            return;
        }
        edt_msg.setText("");
        try {
            JSONObject sendText = new JSONObject();
            sendText.put("message", message);
            // The five media labels are sent as their own messageType; any other string is typed
            // "text".
            if (message.equalsIgnoreCase("Image") || message.equalsIgnoreCase("Video")
                    || message.equalsIgnoreCase("Gif") || message.equalsIgnoreCase("Audio") || message.equalsIgnoreCase("Date")) {
                sendText.put("messageType", message);
            } else {
                sendText.put("messageType", "text");
            }
            sendText.put("otherUserId", mChatUser);
            sendText.put("userId", userModal.getId());
            mSocket.emit("lastChatMessage", sendText);
            // Clears the shared text once the socket event is out; any JSON error returns before
            // this, leaving the text set.
            this.message = "";
        } catch (Exception e) {
            return;
        }
    }


    private void attemptEnter(Boolean flag) {
        // Like attemptSend, this does nothing while the socket is disconnected, so the enter event
        // from onCreate or onResume is lost if the connection is not up yet.
        if (!mSocket.connected()) return;
        try {
            JSONObject sendText = new JSONObject();
            // true announces entering the room and false leaving it, with both user ids.
            sendText.put("isEnterExit", flag);
            sendText.put("otherUserId", mChatUser);
            sendText.put("userId", userModal.getId());
            mSocket.emit("enterExitRoom", sendText);
        } catch (Exception e) {
            return;
        }
    }


    /**
     * Socket handlers run on the socket's thread, so the work is moved to the UI thread before
     * touching activity state.
     */
    private Emitter.Listener lastChatMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("RoundedImageView", "Error connecting");
                    // Copies the payload into the heart flags and message counts; a missing key or
                    // wrong type throws JSONException, which is logged and stops the copy partway,
                    // leaving earlier fields already changed.
                    JSONObject data = (JSONObject) args[0];
                    try {
                        senderHeart = data.getBoolean("message");
                        reciverHeart = data.getBoolean("otherUserId");
                        senderMessageCount = data.getInt("userId");
                        reciverMessageCount = data.getInt("messageType");

                    } catch (JSONException e) {
                        Log.e("RoundedImageView", e.getMessage());
                        return;
                    }
                }
            });
        }
    };

    /**
     * Handles enterExitRoom events on the UI thread in the same way, filling the heart flags and
     * the sender count; nothing here redraws the icon or the counter.
     */
    private Emitter.Listener enterExitRoom = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("RoundedImageView", "Error connecting");
                    JSONObject data = (JSONObject) args[0];
                    try {
                        senderHeart = data.getBoolean("isEnterExit");
                        reciverHeart = data.getBoolean("otherUserId");
                        senderMessageCount = data.getInt("userId");

                    } catch (JSONException e) {
                        Log.e("RoundedImageView", e.getMessage());
                        return;
                    }
                }
            });
        }
    };

    private Emitter.Listener leaveChat = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };


    private Emitter.Listener dateconfirmwithothers = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * Shows a long toast on the UI thread when called.
     */
    private Emitter.Listener chatExit = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ChatRoomActivity.this, "Chat exit chat screen", Toast.LENGTH_LONG).show();
                }
            });
        }
    };


    /**
     * Reads both heart flags, refreshes the icon and the input state, then shows the
     * mutual-confirmation dialog when both are true or the one-sided "confirmed" dialog otherwise.
     */
    private Emitter.Listener confirmHeart = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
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
                        AlertDate(getString(R.string.confirmed), String.format(getString(R.string.choosen_you), userName), 1, 0);
                    }
                }
            });
        }
    };


    public void UpdateChatData() {
        // Input is enabled first, so the 20-message branch below is the only path here that leaves
        // it disabled.
        edt_msg.setEnabled(true);
        img_camera.setEnabled(true);
        edt_msg.setClickable(true);
        img_camera.setClickable(true);
        ll_camera.setEnabled(true);
        ll_camera.setClickable(true);

        // With both hearts set the counter is hidden and no limit applies.
        if (reciverHeart && senderHeart) {
            ll_msg.setVisibility(View.GONE);
        } else {
            ll_msg.setVisibility(View.VISIBLE);
            txt_messageleft.setVisibility(View.VISIBLE);
            // Uses reciverMessageCount when mChatUser equals the current user's id and
            // senderMessageCount otherwise.
            if (mChatUser.equalsIgnoreCase(userModal.getId())) {
                // Below 15 only the counter is shown; 15 to 19 also shows a reminder with 20 minus
                // the count, e.g. 17 gives "3"; exactly 20 locks input with a red hint; above 20
                // no branch runs and the counter keeps its old text.
                if (reciverMessageCount >= 15 && reciverMessageCount < 20) {

                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(reciverMessageCount) + "/20");
                    AlertDate(getString(R.string.reminder), String.format(getString(R.string.five_msg), String.valueOf(20 - reciverMessageCount)), 0, 1);
                } else if (reciverMessageCount == 20) {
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
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(reciverMessageCount) + "/20");
                }
            } else {
                if (senderMessageCount >= 15 && senderMessageCount < 20) {

                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(senderMessageCount) + "/20");
                    AlertDate(getString(R.string.reminder), String.format(getString(R.string.five_msg), String.valueOf(20 - senderMessageCount)), 0, 1);
                } else if (senderMessageCount == 20) {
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
                    txt_messageleft.setVisibility(View.VISIBLE);
                    txt_messageleft.setText("Message: " + String.valueOf(senderMessageCount) + "/20");
                }
            }
        }
    }


    public void updateIcon() {
        // Both flags set hides the heart and neither shows it grey; for one-sided hearts the
        // drawable depends on whether mChatUser equals mCurrentUserId.
        if (reciverHeart && senderHeart) {
            img_heart.setVisibility(View.GONE);
        } else if (!reciverHeart && !senderHeart) {
            img_heart.setImageResource(R.drawable.ic_heartgrey);
        } else if (mChatUser.equalsIgnoreCase(mCurrentUserId)) {
            if (reciverHeart && !senderHeart) {
                img_heart.setImageResource(R.drawable.ic_heartred);
            } else if (senderHeart && !reciverHeart) {
                img_heart.setImageResource(R.drawable.ic_heart_redshadow);
            } else {
                img_heart.setImageResource(R.drawable.ic_heart_redshadow);
            }
        } else {
            // In the usual case, where the other user is not the current user, the current user's
            // own heart shows red and a heart from the other side shows the shadowed red.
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
     * Shows the confirmation layout with a button that only closes it; the msg argument is not
     * read.
     */
    public void AlertConfirm(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_confirmed, null);
        TextView dialogMesage = dialogView.findViewById(R.id.dialogMsg);
        TextView txt_submit = dialogView.findViewById(R.id.txt_submit);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * msg fills the header and description the body; caseto 0 shows the red heart and any other
     * value the info icon; type is not read.
     */
    public void AlertDate(String msg, String description, int type, int caseto) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alertdialog_newchat, null);
        Utils.hideSoftKeyboard(this);
        TextView txt_submit = dialogView.findViewById(R.id.txt_submit);
        TextView msgTxt = dialogView.findViewById(R.id.txt_msg);
        TextView headerTxt = dialogView.findViewById(R.id.txt_header);
        ImageView img_image = dialogView.findViewById(R.id.ic_image);
        headerTxt.setText(msg);
        msgTxt.setText(description);
        if (caseto == 0) {
            img_image.setImageResource(R.drawable.ic_heartred);
        } else {
            img_image.setImageResource(R.drawable.ic_infowhite);
        }
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    private void sendFileFirebase(String type, StorageReference storageReference, File f) {
        if (storageReference != null) {
            // FileProvider turns the file into a content URI under the app's provider authority; a
            // file outside the provider's configured paths makes getUriForFile throw
            // IllegalArgumentException.
            UploadTask uploadTask = storageReference.putFile(FileProvider.getUriForFile(ChatRoomActivity.this, "com.lanvalor.app.provider", f));
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // A failed upload closes the progress dialog and toasts without sending any
                    // message.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(ChatRoomActivity.this, "Upload failed", Toast.LENGTH_SHORT).show();
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                    // A second request fetches the public download URL, which becomes the text of
                    // the message of the given type.
                    storageReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            sendMessage(type, uri.toString(), f);
                        }
                    });
                }
            });
        }
    }

    /**
     * Offers two purchase routes, the subscription plans or the boost plans, plus cancel; each
     * button dismisses the dialog before any navigation.
     */
    public void showBuyAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_buysubscription, null);
        TextView dialogMesage = dialogView.findViewById(R.id.dialogMsg);
        TextView brousingTxt = dialogView.findViewById(R.id.txt_browsing);
        TextView cancelTxt = dialogView.findViewById(R.id.txt_cancel);
        TextView buyboostTxt = dialogView.findViewById(R.id.txt_buyboost);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        brousingTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent i = new Intent(ChatRoomActivity.this, SubscriptionPlanNewActivity.class);
                startActivity(i);
            }
        });
        buyboostTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent i = new Intent(ChatRoomActivity.this, BoostPlanActivity.class);
                startActivity(i);
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Builds a non-cancelable dialog that plays the audio URL of the given message; pos and
     * clickType are not read.
     */
    public void AlertAudio(int pos, Messages messages, int clickType) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_audioplay, null);
        seekBar = dialogView.findViewById(R.id.seekbar);
        fatbutton = dialogView.findViewById(R.id.button);
        ImageView img_cancel = dialogView.findViewById(R.id.img_cancel);
        // Any previous player is released and a fresh one created. clearMediaPlayer leaves the
        // field null, so the assignment after it is required before playSong.
        clearMediaPlayer();
        mediaPlayer = new MediaPlayer();

        builder.setView(dialogView);
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Playback starts before the listeners are attached; that is fine because prepareAsync
        // reports readiness later on the main thread.
        playSong(messages);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearMediaPlayer();
                alertDialog.dismiss();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar p, int progress, boolean fromUser) {
                // Progress is in milliseconds, e.g. 1500 rounds up to 2 seconds; at 0 nothing
                // happens.
                int seconds = (int) Math.ceil(progress / 1000.0f);
                if (seconds == 0) {

                } else {
                    // Non-zero progress while the player is not playing, e.g. after the track
                    // ends, releases the player, shows the play icon and rewinds the bar.
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        clearMediaPlayer();
                        fatbutton.setImageDrawable(ContextCompat.getDrawable(ChatRoomActivity.this, android.R.drawable.ic_media_play));
                        p.setProgress(0);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar p) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar p) {
                // Seeks to the released position, in milliseconds, only while audio is playing.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(p.getProgress());
                }
            }
        });

        alertDialog.show();
    }

    /**
     * If the player is already playing, this call stops and releases it and returns the button to
     * play without restarting; otherwise it loads the message URL and starts it once prepared.
     */
    public void playSong(Messages messages) {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                clearMediaPlayer();
                seekBar.setProgress(0);
                wasPlaying = true;
                fatbutton.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_play));
            }
            if (!wasPlaying) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                fatbutton.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_pause));
                // The message text is the audio URL; setDataSource throws on a player that already
                // has a source, and the catch only prints it.
                mediaPlayer.setDataSource(messages.getMessage());
                // prepareAsync() returns at once, and playback starts when the source is ready.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setVolume(0.5f, 0.5f);
                        mp.setLooping(false);
                        // The seek bar range is the track length in milliseconds, matching the
                        // positions run() writes.
                        seekBar.setMax(mp.getDuration());
                        mp.start();
                        // A new thread per playback runs run(), which stops by itself when this
                        // player stops or is replaced.
                        new Thread(ChatRoomActivity.this).start();
                    }
                });
                mediaPlayer.prepareAsync();
            }
            clickType = 1;
            // Resetting the flag lets the next call start playback again after a stop.
            wasPlaying = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void run() {
        // Keeps the player this thread started with, so the loop ends once clearMediaPlayer nulls
        // the field or AlertAudio swaps in a new player.
        MediaPlayer player = mediaPlayer;
        try {
            int currentPosition = player.getCurrentPosition();
            int total = player.getDuration();

            // Updates the bar about once per second, e.g. a 95000 ms track gives roughly 95
            // passes; any exception, such as using a player already released, ends the thread
            // quietly.
            while (player == mediaPlayer && player.isPlaying() && currentPosition < total) {
                Thread.sleep(1000);
                currentPosition = player.getCurrentPosition();

                seekBar.setProgress(currentPosition);

            }
        } catch (Exception e) {
            return;
        }
    }

    private void clearMediaPlayer() {
        // Already released, e.g. after the audio dialog was closed
        if (mediaPlayer == null) {
            return;
        }
        try {
            // stop() is not valid while a source is still preparing.
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            Log.e("ChatRoomActivity", "stop", e);
        }
        // Frees the native player; setting the field to null after it is what ends the run() loop
        // and makes later calls return early.
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
