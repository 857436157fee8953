/*
 * Shows another user's profile, fetched from the server by the "userId" extra, and keeps that
 * profile's online badge in step with a realtime database listener until the screen is destroyed.
 * onCreate binds the views and calls ClickTabListener, which reads the intent extras and local
 * settings and then starts the request in getotherUseData. The success callback fills the header,
 * the image pager and several public static fields, then selects the About tab by simulating a
 * click. The star button's handler branches on pageNo, the subscription package, the request count
 * and the target's connection state. Depending on those, it opens a date request, a match request,
 * a chat or the main screen, or shows an upsell dialog. A block request runs through
 * onDialogConfirmClick, but only when buttonClick is 1.
 */
package com.lanvalor.app.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.MatchRequest.MatchRequestActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.profile.ImageViewAdapter;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.modal.OtherUser.Compatibility;
import com.lanvalor.app.modal.OtherUser.OtherUserData;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.heratDetail.HeartDetailModal;
import com.lanvalor.app.modal.user.ImageURL;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.date.request.DateRequestActivity;
import com.lanvalor.app.ui.date.request.ViewDateRequestActivity;
import com.lanvalor.app.ui.matches.ChatRoomActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.BoostPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Three listener roles are served by this one instance: the story callbacks step through images,
 * the dialog confirm callback starts a block request, and the image adapter's item click does
 * nothing.
 */
public class UserDetailActivity extends PermissionActivity implements StoriesProgressView.StoriesListener, OnDialogConfirmClickListener, ImageViewAdapter.OnItemClickListener {

    @BindView(R.id.stories)
    StoriesProgressView storiesProgressView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.reverse)
    View reverse;
    @BindView(R.id.skip)
    View skip;
    @BindView(R.id.img_star)
    ImageView img_star;
    @BindView(R.id.main_llout)
    LinearLayout main_llout;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_info)
    TextView txt_info;
    @BindView(R.id.txt_about)
    TextView txt_about;
    @BindView(R.id.txt_mydates)
    TextView txt_mydates;
    @BindView(R.id.txt_compablity)
    TextView txt_compablity;

    @BindView(R.id.txt_online)
    TextView txt_online;
    @BindView(R.id.txt_interest)
    TextView txt_interest;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.mPager)
    ViewPager mPager;

    /**
     * These static fields are replaced on every successful profile load. Because they belong to
     * the class rather than the instance, a second open copy of this screen overwrites what the
     * first one set.
     */
    public static List<DateListModal> dataListuser;
    public static UserModal otherUser;
    public static Compatibility compatibilityUser;
    public static List<String> compatibilityArr;
    public FragmentManager mFragmentManager;
    ImageViewAdapter imageViewAdapter;
    AppSettings appSettings;
    UserModal userModal;
    /**
     * Defaults to -1 when the caller passes no position. -1 still passes the "<= 29" gates in the
     * star handler.
     */
    public static int userPosition = -1;
    /**
     * Only one of item, item1 and heartDetailModal is filled, chosen by pageNo in
     * ClickTabListener; the other two stay null. The star handler reads only the one that matches
     * pageNo.
     */
    DateListModal item;
    OnlineUserModal item1;
    HeartDetailModal heartDetailModal;
    Stat subscription;

    OnDialogConfirmClickListener listener1 = this;
    /**
     * onDialogConfirmClick sends the block request only while this equals 1.
     */
    int buttonClick = 0;
    /**
     * Index into the logged-in user's image list, shared by onNext and onPrev; it starts at 0.
     */
    private int counter = 0;
    private final int[] resources = new int[]{};
    private final long[] durations = new long[]{500L, 1000L, 1500L, 4000L, 5000L, 1000L};
    private static final int PROGRESS_COUNT = 2;

    /**
     * pressTime and limit feed onTouchListener. A press held longer than limit (500 ms) makes the
     * listener consume the up event.
     */
    long pressTime = 0L;
    long limit = 500L;

    StoriesProgressView.StoriesListener storiesListener = this;

    /**
     * Read by the auto-advance runnable, which wraps currentPage back to 0 once it reaches
     * NUM_PAGES.
     */
    private static int NUM_PAGES = 0;
    private static int currentPage = 0;
    private Dialog mProgressDialog;
    /**
     * mUsersDatabase is the user-presence node and mOnlineRef is the viewed user's child under it;
     * mOnlineRef is kept so onDestroy can detach the listener. mUserDatabase and mUserDatabase1
     * are the two chat entries written when a block succeeds.
     */
    private DatabaseReference mUserDatabase, mUserDatabase1, mUsersDatabase, mOnlineRef;
    private ValueEventListener mOnlineListener;
    /**
     * Start out as the caller's extras. The star handler overwrites them with the target's id and
     * first name before opening a match request, and blockUserRequest and the two message dialogs
     * read the current values.
     */
    String userId = "", userName = "";
    /**
     * Identifies the calling screen. 3 carries a DateListModal, 13 a HeartDetailModal, any other
     * value an OnlineUserModal, and 7 disables the star button.
     */
    int pageNo = 0;

    ImageViewAdapter.OnItemClickListener listner1 = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks the @BindView
        // ids up in it; with the order reversed every bound field would stay null.
        setContentView(R.layout.activity_user_detail);
        mFragmentManager = getSupportFragmentManager();
        ButterKnife.bind(this);
        // Views are bound before this call, and it needs them because the request callback writes
        // straight into them.
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser");
        // A missing extra yields 0, which falls to the OnlineUserModal branch below.
        pageNo = getIntent().getIntExtra("pageNo", 0);
        if (pageNo == 3) {
            // The caller must put a DateListModal under "item" when pageNo is 3; otherwise this
            // cast throws ClassCastException.
            item = (DateListModal) getIntent().getSerializableExtra("item");
        } else if (pageNo == 13) {
            heartDetailModal = (HeartDetailModal) getIntent().getSerializableExtra("item");
        } else {
            item1 = (OnlineUserModal) getIntent().getSerializableExtra("item");

        }
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        userPosition = getIntent().getIntExtra("userPosition", -1);
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        subscription = appSettings.getSubscription();

        // Every callback of the request below dismisses this dialog if it is showing, so the
        // dialog has to exist before the call is enqueued.
        mProgressDialog = Utils.callTransparentDialog(this);
        getotherUseData();
    }

    private void getotherUseData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        // Retrofit runs the call off the main thread and delivers these callbacks on the Android
        // main thread, so the view updates inside them are allowed.
        RestClient.getService().getOtherUser(getUserAuth(), params).enqueue(new Callback<OtherUserData>() {
            @Override
            public void onResponse(Call<OtherUserData> call, Response<OtherUserData> response) {
                // isSuccessful covers only the HTTP 2xx range. The application status inside the
                // body is checked on its own at the statusCode test.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(UserDetailActivity.this);

                    OtherUserData otherUserData = response.body();

                    int statusCode = otherUserData.statusCode;
                    // Only status 200 fills the screen; any other code shows the server's messages
                    // and leaves the views as they are.
                    if (statusCode == 200) {
                        // The fresh lists are replaced on the next lines by the lists the server
                        // returned.
                        dataListuser = new ArrayList<>();
                        compatibilityArr = new ArrayList<>();
                        dataListuser = otherUserData.getData().getDates();
                        otherUser = otherUserData.getData().getUserData();
                        compatibilityUser = otherUserData.getData().getCompatibility();
                        compatibilityArr = otherUserData.getData().getCompatibilityArr();
                        txt_name.setText(Utils.capitalize(otherUser.getFirstName()));
                        // The REST isOnline code picks the badge: 0 is offline, 1 is online and 2
                        // uses the nearme drawable, while any other value counts as offline. With
                        // a distance of "5 km", code 2 shows "Online Now > 5 km away".
                        if (otherUser.getIsOnline() == 0) {
                            txt_online.setBackgroundResource(R.drawable.offline);
                            txt_status.setVisibility(View.VISIBLE);
                            txt_status.setText("Offline Now" + " > " + otherUser.getDistance() + " away");
                        } else if (otherUser.getIsOnline() == 1) {
                            txt_online.setBackgroundResource(R.drawable.online);
                            txt_status.setText("");
                            txt_status.setVisibility(View.VISIBLE);
                            txt_status.setText("Online Now" + " > " + otherUser.getDistance() + " away");
                        } else if (otherUser.getIsOnline() == 2) {
                            txt_online.setBackgroundResource(R.drawable.nearme);
                            txt_status.setText("");
                            txt_status.setVisibility(View.VISIBLE);
                            txt_status.setText("Online Now" + " > " + otherUser.getDistance() + " away");
                        } else {
                            txt_online.setBackgroundResource(R.drawable.offline);
                            txt_status.setText("");
                            txt_status.setVisibility(View.VISIBLE);
                            txt_status.setText("Offline Now" + " > " + otherUser.getDistance() + " away");

                        }


                        // isConnect picks the star icon. 0 shows the red star and hides the
                        // interest label, 1 shows the accepted icon with the label, and any other
                        // value shows the sent icon.
                        if (otherUser.isIsConnect() == 0) {
                            img_star.setImageResource(R.drawable.img_redstart);
                            txt_interest.setVisibility(View.INVISIBLE);
                        } else if (otherUser.isIsConnect() == 1) {
                            img_star.setImageResource(R.drawable.ic_requestaccept);
                            txt_interest.setVisibility(View.VISIBLE);
                        } else {
                            img_star.setImageResource(R.drawable.ic_requestsend);
                            txt_interest.setVisibility(View.INVISIBLE);

                        }
                        // Both dates start as now. If the dob fails to parse, birthDate stays
                        // equal to currentDate and the age is computed between two identical
                        // dates.
                        Date birthDate = new Date();
                        Date currentDate = new Date();
                        try {
                            // SimpleDateFormat.parse(String) reads only a matching prefix, so
                            // "1990-05-01T00:00:00.000Z" parses as midnight GMT and the trailing
                            // "Z" is ignored. Any exception is swallowed.
                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                            df.setTimeZone(TimeZone.getTimeZone("GMT"));
                            birthDate = df.parse(otherUser.getDob());
                        } catch (Exception e) {

                        }
                        // info always starts as "age | ", so it has at least four characters and
                        // the substring at the end is in range.
                        String info = String.valueOf(Utils.getDiffYears(birthDate, currentDate)) + " | ";
                        // A field is skipped when it is empty or equals its placeholder, compared
                        // case-insensitively. Height uses its own placeholder sentence instead of
                        // "Unspecified".
                        if (!otherUser.getMaritalStatus().isEmpty() && !otherUser.getMaritalStatus().equalsIgnoreCase("Unspecified")) {
                            info = info + otherUser.getMaritalStatus() + " | ";
                        }
                        if (!otherUser.getEthnicity().isEmpty() && !otherUser.getEthnicity().equalsIgnoreCase("Unspecified")) {
                            info = info + otherUser.getEthnicity() + " | ";
                        }
                        if (!otherUser.getHeight().isEmpty() && !otherUser.getHeight().equalsIgnoreCase("Haven't added this yet.")) {
                            info = info + otherUser.getHeight() + " | ";
                        }
                        if (!otherUser.getBodyType().isEmpty() && !otherUser.getBodyType().equalsIgnoreCase("Unspecified")) {
                            info = info + otherUser.getBodyType() + " | ";
                        }
                        // Cuts the last two characters, "| ", and keeps the space before them. For
                        // age 30, status "Single" and body type "Athletic", the other two skipped,
                        // the text "30 | Single | Athletic | " becomes "30 | Single | Athletic ".
                        info = info.substring(0, info.length() - 2);
                        txt_info.setText(info);
                        // With zero padding and no clipping inset, each image page fills the whole
                        // pager.
                        mPager.setClipToPadding(false);
                        mPager.setClipToPadding(false);
                        mPager.setPadding(0, 0, 0, 0);
                        imageViewAdapter = new ImageViewAdapter(UserDetailActivity.this, otherUser.getImageURLs(), listner1, pageNo);
                        mPager.setAdapter(imageViewAdapter);
                        TabLayout tabLayout = findViewById(R.id.tab_layout);
                        // The second argument makes the tabs rebuild whenever the adapter's data
                        // changes, so there is one indicator per image.
                        tabLayout.setupWithViewPager(mPager, true);
                        // The runnable shows currentPage and then increments it. After showing
                        // page 9 it moves on to 10, which equals NUM_PAGES, so the next run resets
                        // it to 0.
                        NUM_PAGES = 10;
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                if (currentPage == NUM_PAGES) {
                                    currentPage = 0;
                                }
                                mPager.setCurrentItem(currentPage++, true);
                            }
                        };
                        // Steps one image back; at the first image it sets the same index, so the
                        // pager stays where it is.
                        reverse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int current = mPager.getCurrentItem();
                                if (current > 0) {
                                    mPager.setCurrentItem(current - 1);
                                } else if (current == 0) {
                                    mPager.setCurrentItem(current);
                                }
                            }
                        });
                        // ViewPager clamps an index past the last page, so on the last image this
                        // tap leaves the pager where it is.
                        skip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int current = mPager.getCurrentItem() + 1;
                                mPager.setCurrentItem(current);
                            }
                        });
                        // Fires the bound onClick for txt_about. It runs after the static fields
                        // are assigned, so the About fragment is created only once the profile has
                        // arrived.
                        txt_about.performClick();
                        // The listener fires once with the current value and again on every
                        // change, and stays attached until onDestroy removes it. The realtime
                        // codes differ from the REST ones: here "2" shows offline and only "1"
                        // shows online.
                        mOnlineRef = mUsersDatabase.child(otherUser.getId());
                        mOnlineListener = mOnlineRef.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {

                                if (dataSnapshot.hasChild("isOnline")) {
                                    // The value is compared as a string, so a stored number 1 and
                                    // a stored string "1" both match.
                                    String online = dataSnapshot.child("isOnline").getValue().toString();
                                    if (online.equalsIgnoreCase("2")) {
                                        txt_online.setBackgroundResource(R.drawable.offline);
                                        txt_status.setVisibility(View.VISIBLE);
                                        txt_status.setText("Offline Now" + " > " + otherUser.getDistance() + " away");

                                    } else if (online.equalsIgnoreCase("1")) {
                                        txt_online.setBackgroundResource(R.drawable.online);
                                        txt_status.setText("");
                                        txt_status.setVisibility(View.VISIBLE);
                                        txt_status.setText("Online Now" + " > " + otherUser.getDistance() + " away");
                                    } else {
                                        txt_online.setBackgroundResource(R.drawable.offline);
                                        txt_status.setVisibility(View.VISIBLE);
                                        txt_status.setText("Offline Now" + " > " + otherUser.getDistance() + " away");

                                    }
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });

                    } else {
                        Utils.showMessageDialog1(UserDetailActivity.this, "", otherUserData.messages);
                    }
                } else {

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog1(UserDetailActivity.this, "", ApiError.SERVER_ERROR);
                }


            }

            @Override
            public void onFailure(Call<OtherUserData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A call cancelled on purpose reports nothing; any other failure goes to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(UserDetailActivity.this, t);
                }

            }
        });
    }

    /**
     * One handler covers the back button, the star and the three tab labels. Each tab resets
     * DEFAULT_TAB to 2, highlights its label and swaps in its fragment.
     */
    @OnClick({R.id.rl_back, R.id.img_star, R.id.txt_about, R.id.txt_mydates, R.id.txt_compablity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.txt_about:
                DEFAULT_TAB = 2;
                clearAndChangeBg(txt_about);
                replaceFragmentOfContainer(mFragmentManager, new AboutMeFragment());
                break;
            case R.id.txt_compablity:
                DEFAULT_TAB = 2;
                clearAndChangeBg(txt_compablity);
                replaceFragmentOfContainer(mFragmentManager, new CompartablityFragment());
                break;
            case R.id.txt_mydates:
                DEFAULT_TAB = 2;
                clearAndChangeBg(txt_mydates);
                replaceFragmentOfContainer(mFragmentManager, new MyDatesFragment());
                break;
            case R.id.img_star:
                // No action when opened from page 7
                if (pageNo == 7) {

                } else if (pageNo == 3 || pageNo == 13) {
                    // For a date opened from page 3: isJoin 0 opens a new date request and isJoin
                    // 1 views the existing one. Any other isJoin value does nothing.
                    if (pageNo == 3) {
                        if (item.getIsJoin() == 0) {
                            // Packages "5" and "6" are limited by the saved date-request total.
                            // Counts 0 to 5 go through; at 6 the upsell dialog appears instead.
                            if (subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6") || subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                                if (subscription.getTotalDateRequest() < 6) {
                                    Intent intent = new Intent(UserDetailActivity.this, DateRequestActivity.class);
                                    intent.putExtra("dateId", item.getId());
                                    intent.putExtra("dateName", item.getTitle());
                                    intent.putExtra("userName", Utils.capitalize(item.getUserId().getFirstName()));
                                    // This expects the date owner to have at least one image,
                                    // since index 0 is read.
                                    intent.putExtra("userImage", item.getUserId().getImageURLs().get(0).getImageUrl());
                                    intent.putExtra("dateImage", item.getDateImageUrl());
                                    intent.putExtra("userAge", item.getUserId().getDob());
                                    intent.putExtra("userCity", item.getUserId().getLocation());
                                    intent.putExtra("dateCity", item.getLocation());
                                    intent.putExtra("pageNo", 1);
                                    intent.putExtra("isOnline", item.getUserId().getIsOnline());
                                    // The whole user object travels under "id", not just its id
                                    // string.
                                    intent.putExtra("id", item.getUserId());
                                    startActivity(intent);
                                } else {
                                    showBuyAlert();
                                }


                            } else {
                                Intent intent = new Intent(UserDetailActivity.this, DateRequestActivity.class);
                                intent.putExtra("dateId", item.getId());
                                intent.putExtra("dateName", item.getTitle());
                                intent.putExtra("userName", Utils.capitalize(item.getUserId().getFirstName()));
                                intent.putExtra("userImage", item.getUserId().getImageURLs().get(0).getImageUrl());
                                intent.putExtra("dateImage", item.getDateImageUrl());
                                intent.putExtra("userAge", item.getUserId().getDob());
                                intent.putExtra("userCity", item.getUserId().getLocation());
                                intent.putExtra("dateCity", item.getLocation());
                                intent.putExtra("pageNo", 1);
                                intent.putExtra("isOnline", item.getUserId().getIsOnline());
                                intent.putExtra("id", item.getUserId());
                                startActivity(intent);
                            }
                        } else if (item.getIsJoin() == 1) {
                            // The view intent leaves out "isOnline" and "id", which the
                            // new-request intents include.
                            Intent intent = new Intent(UserDetailActivity.this, ViewDateRequestActivity.class);
                            intent.putExtra("dateId", item.getId());
                            intent.putExtra("dateName", item.getTitle());
                            intent.putExtra("userName", Utils.capitalize(item.getUserId().getFirstName()));
                            intent.putExtra("userImage", item.getUserId().getImageURLs().get(0).getImageUrl());
                            intent.putExtra("dateImage", item.getDateImageUrl());
                            intent.putExtra("userAge", item.getUserId().getDob());
                            intent.putExtra("userCity", item.getUserId().getLocation());
                            intent.putExtra("dateCity", item.getLocation());
                            intent.putExtra("pageNo", 1);
                            startActivity(intent);
                        }
                    } else if (pageNo == 13) {
                        // For pageNo 13, packages "5" and "6" are capped as on the other pages;
                        // other packages skip the cap and the position limit.
                        if (subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6") || subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                            // Counts friend requests, not date requests. A value of 5 still
                            // passes; 6 or more shows the upsell dialog.
                            if (subscription.getTotalFriendRequest() < 6) {
                                if (heartDetailModal.getUserId().getIsConnect() == 0) {
                                    // When position is 30 or more, the tap does nothing and no
                                    // dialog is shown; -1, the default, passes.
                                    int position = userPosition;
                                    if (position <= 29) {
                                        userId = heartDetailModal.getUserId().getId();
                                        userName = heartDetailModal.getUserId().getFirstName();
                                        Intent intent = new Intent(UserDetailActivity.this, MatchRequestActivity.class);
                                        intent.putExtra("id", userId);
                                        intent.putExtra("useritem", heartDetailModal);
                                        intent.putExtra("pageNo", 33);
                                        startActivity(intent);
                                    }
                                } else if (heartDetailModal.getUserId().getIsConnect() == 2) {
                                    alreadysent();
                                } else {
                                    Intent intent = new Intent(UserDetailActivity.this, MainActivity.class);
                                    intent.putExtra("pageNo", 102);
                                    startActivity(intent);
                                }
                            } else {
                                showBuyAlert();
                            }

                        } else if (heartDetailModal.getUserId().getIsConnect() == 0) {
                            userId = heartDetailModal.getUserId().getId();
                            userName = heartDetailModal.getUserId().getFirstName();
                            Intent intent = new Intent(UserDetailActivity.this, MatchRequestActivity.class);
                            intent.putExtra("id", userId);
                            intent.putExtra("useritem", heartDetailModal);
                            intent.putExtra("pageNo", 33);
                            startActivity(intent);
                        } else if (heartDetailModal.getUserId().getIsConnect() == 2) {
                            alreadysent();
                        } else {
                            Intent intent = new Intent(UserDetailActivity.this, MainActivity.class);
                            intent.putExtra("pageNo", 102);
                            startActivity(intent);
                        }
                    }
                } else {
                    // Covers every pageNo except 3, 7 and 13, and reads the OnlineUserModal from
                    // item1.
                    if (subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6") || subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                        if (subscription.getTotalFriendRequest() < 6) {
                            if (item1.getIsConnect() == 0) {
                                if (userPosition <= 29) {
                                    userId = item1.getId();
                                    userName = item1.getFirstName();
                                    Intent intent = new Intent(UserDetailActivity.this, MatchRequestActivity.class);
                                    intent.putExtra("id", userId);
                                    intent.putExtra("useritem", item1);
                                    intent.putExtra("pageNo", 20);
                                    startActivity(intent);
                                }
                            } else if (item1.getIsConnect() == 2) {
                                alreadysent();
                            } else if (item1.getIsConnect() != 0 && item1.getIsConnect() != 2 && item1.getIsConnect() != 3) {
                                Intent intent = new Intent(UserDetailActivity.this, ChatRoomActivity.class);
                                // This branch does not overwrite userId, so the chat receives the
                                // caller's "userId" extra and uses item1's id as the room id.
                                intent.putExtra("userId", userId);
                                intent.putExtra("user_name", item1.getFirstName());
                                intent.putExtra("user_Image", item1.getImageURLs().get(0).getImageUrl());
                                intent.putExtra("roomId", item1.getId());
                                intent.putExtra("blockStatus", item1.getBlockStatus());
                                startActivity(intent);
                            }
                        } else {
                            showBuyAlert();
                        }
                    } else if (item1.getIsConnect() == 0) {
                        userId = item1.getId();
                        userName = item1.getFirstName();
                        Intent intent = new Intent(UserDetailActivity.this, MatchRequestActivity.class);
                        intent.putExtra("id", userId);
                        intent.putExtra("useritem", item1);
                        intent.putExtra("pageNo", 20);
                        startActivity(intent);
                    } else if (item1.getIsConnect() == 2 || item1.getIsConnect() == 3) {
                        alreadysent();
                    } else {
                        Intent intent = new Intent(UserDetailActivity.this, MainActivity.class);
                        intent.putExtra("pageNo", 102);
                        startActivity(intent);
                    }
                }
                break;
        }

    }

    @Override
    public void onNext() {

        // The pre-increment moves the shared index before the lookup, so from 0 the first call
        // loads image 1. It reads the logged-in user's images in userModal, not the viewed
        // profile's.
        Glide.with(this).load(Utils.ImageConvertorHeight(this, userModal.getImageURLs().get(++counter).getImageUrl(), 450)).into(image);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPrev() {


        // At index 0 it returns without loading, so counter never drops below 0.
        if ((counter - 1) < 0) return;
        Glide.with(this).load(Utils.ImageConvertorHeight(this, userModal.getImageURLs().get(--counter).getImageUrl(), 450)).into(image);
    }

    @Override
    protected void onDestroy() {
        // The presence listener is detached before super.onDestroy, so no later change can update
        // the views of a destroyed screen.
        storiesProgressView.destroy();
        // Both are null when the profile never loaded, because they are assigned only in the
        // success path.
        if (mOnlineRef != null && mOnlineListener != null) {
            mOnlineRef.removeEventListener(mOnlineListener);
        }
        super.onDestroy();
    }

    /**
     * The chosen label gets basic_rectangle and the other two get button_sadow. An id outside the
     * three tabs changes nothing.
     */
    public void clearAndChangeBg(TextView textView) {
        if (textView.getId() == R.id.txt_about) {
            txt_about.setBackgroundResource(R.drawable.basic_rectangle);
            txt_mydates.setBackgroundResource(R.drawable.button_sadow);
            txt_compablity.setBackgroundResource(R.drawable.button_sadow);

        } else if (textView.getId() == R.id.txt_mydates) {
            txt_about.setBackgroundResource(R.drawable.button_sadow);
            txt_mydates.setBackgroundResource(R.drawable.basic_rectangle);
            txt_compablity.setBackgroundResource(R.drawable.button_sadow);
        } else if (textView.getId() == R.id.txt_compablity) {
            txt_about.setBackgroundResource(R.drawable.button_sadow);
            txt_mydates.setBackgroundResource(R.drawable.button_sadow);
            txt_compablity.setBackgroundResource(R.drawable.basic_rectangle);
        }
    }

    @Override
    public void onBackPressed() {
        // Only finishes this screen, without the parent's back handling.
        finish();
    }


    @Override
    public void onDialogConfirmClick(Activity activity) {
        // A new progress dialog is created on each confirm so the block callback has one to
        // dismiss. The request uses the current userId, which the star handler may already have
        // overwritten.
        if (buttonClick == 1) {
            mProgressDialog = Utils.callTransparentDialog(UserDetailActivity.this);
            blockUserRequest(userId); // API call for block user.
        }
    }

    /**
     * Sends {"reciverId": id} as a JSON body. On status 200 it bumps the saved request count,
     * marks the star as sent, sets otherUser's isConnect to 1 and shows the sent dialog.
     */
    private void sendFriendRequest(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reciverId", id);
        // The map is serialized by JSONObject and sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , (new JSONObject(params)).toString());

        RestClient.getService().sendfriendRequest(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // Saving the new count is what makes later capped star taps see it: a
                        // stored 5 becomes 6, and the next tap for package "5" or "6" shows the
                        // upsell dialog.
                        subscription.setTotalFriendRequest((subscription.getTotalFriendRequest()) + 1);
                        appSettings.saveSubscription(subscription);
                        img_star.setImageResource(R.drawable.ic_requestsend);
                        otherUser.setIsConnect(1);
                        showAlertDialog();
                    } else {
                        Utils.showMessageDialog(UserDetailActivity.this, "", apiResponse.messages);
                    }


                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(UserDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(UserDetailActivity.this, t);
                }
            }
        });
    }

    private void blockUserRequest(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , (new JSONObject(params)).toString());
        RestClient.getService().blockUser(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // The block flag is written both ways, chats/{me}/{them} and
                        // chats/{them}/{me}. A non-200 status closes the progress dialog but shows
                        // no message.
                        mUserDatabase = FirebaseDatabase.getInstance().getReference().child("chats").child(userModal.getId()).child(id);
                        mUserDatabase.child("block").setValue(1);
                        mUserDatabase1 = FirebaseDatabase.getInstance().getReference().child("chats").child(id).child(userModal.getId());
                        mUserDatabase1.child("block").setValue(1);
                        // The screen closes straight after queuing the two writes; the database
                        // client sends them without this code waiting for them.
                        finish();

                    }


                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(UserDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(UserDetailActivity.this, t);
                }
            }
        });
    }

    @Override
    public void onItemClick(ImageURL item, int position, int profileId, int typeAction) {

    }

    /**
     * Each of the three buttons dismisses the dialog first. "browsing" opens subscription plans,
     * "buyboost" opens boost plans and cancel only closes.
     */
    public void showBuyAlert() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UserDetailActivity.this, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(UserDetailActivity.this);
        View dialogView = inflater.inflate(R.layout.alert_buysubscription, null);
        TextView dialogMsg = dialogView.findViewById(R.id.dialogMsg);
        TextView txt_browsing = dialogView.findViewById(R.id.txt_browsing);
        TextView txt_cancel = dialogView.findViewById(R.id.txt_cancel);
        TextView txt_buyboost = dialogView.findViewById(R.id.txt_buyboost);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        txt_browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(UserDetailActivity.this, SubscriptionPlanNewActivity.class);
                startActivity(intent);
            }
        });
        txt_buyboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(UserDetailActivity.this, BoostPlanActivity.class);
                startActivity(intent);
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        alertDialog.show();
    }

    /**
     * Formats userName into the sent message. Its "go to" button clears the task and starts
     * MainActivity with pageNo 102 as a new task.
     */
    public void showAlertDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.alert_message_sent, null);
        TextView dialogMsg = dialogView.findViewById(R.id.dialogMsg);
        TextView txt_browsing = dialogView.findViewById(R.id.txt_browsing);
        TextView txt_goto = dialogView.findViewById(R.id.txt_goto);
        String mess = String.format(getString(R.string.your_message_request), userName);
        dialogMsg.setText(mess);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        txt_browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
        txt_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(UserDetailActivity.this, MainActivity.class);
                intent.putExtra("pageNo", 102);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    //Already message sent
    public void alreadysent() {
        // Reuses the sent-message layout with a new title, message and button label. Unlike
        // showAlertDialog, its "go to" button keeps the back stack.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.alert_message_sent, null);
        TextView dialogTitle = dialogView.findViewById(R.id.dialogTitle);
        TextView dialogMsg = dialogView.findViewById(R.id.dialogMsg);
        TextView txt_browsing = dialogView.findViewById(R.id.txt_browsing);
        TextView txt_goto = dialogView.findViewById(R.id.txt_goto);
        txt_goto.setText(getString(R.string.go_to_matches));
        String mess = String.format(getString(R.string.yourmatch_requestalready), userName);
        dialogMsg.setText(mess);
        dialogTitle.setText(getString(R.string.match_already_sent));
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        txt_browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
        txt_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(UserDetailActivity.this, MainActivity.class);
                intent.putExtra("pageNo", 102);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * On press it records the time and pauses the progress bar; on release it resumes it.
     * Returning true consumes the up event, so no click fires on that release. Example: down at
     * 1000 ms and up at 1700 ms gives 700 > 500, so the release is consumed.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    return limit < now - pressTime;
            }
            // Move and cancel events are never consumed here.
            return false;
        }
    };
}
