/*
 * Lets the user write a personal message to another user, preview it and send it as a match
 * request. On start it reads the other user's id, a page code and a list item from the intent. It
 * then loads that user's profile over REST to fill in the name, age, photo and online badge, and
 * it keeps the badge live through a Firebase listener. Submitting validates and previews the text,
 * and Send posts it and marks the item as requested. A dialog then restarts MainActivity. The
 * shared message field and pageNo link the steps, and Edit can change pageNo partway through.
 */
package com.lanvalor.app.MatchRequest;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.OnlineUserAdapter;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.modal.OtherUser.Compatibility;
import com.lanvalor.app.modal.OtherUser.OtherUserData;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.heratDetail.HeartDetailModal;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchRequestActivity extends PermissionActivity implements Serializable {
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_personalmsg)
    LinearLayout ll_personalmsg;
    @BindView(R.id.txt_send)
    TextView txt_send;
    @BindView(R.id.txt_submit)
    TextView txt_submit;
    @BindView(R.id.ll_previewmsg)
    LinearLayout ll_previewmsg;
    @BindView(R.id.edt_msg)
    EditText edt_msg;
    @BindView(R.id.txt_edit)
    TextView txt_edit;
    @BindView(R.id.txt_msg)
    TextView txt_msg;
    @BindView(R.id.img_profile)
    ImageView img_profile;
    @BindView(R.id.txt_info)
    TextView txt_info;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_msglength)
    TextView txt_msglength;
    @BindView(R.id.txt_yourchance)
    TextView txt_yourchance;
    @BindView(R.id.txt_wouldlike)
    TextView txt_wouldlike;
    @BindView(R.id.txt_online)
    TextView txt_online;

    /**
     * id is the other user's id from the intent, message holds the trimmed text from the last
     * valid submit, and userName is filled once the profile loads.
     */
    String id = "", message = "", userName = "";
    /**
     * Page code from the intent, defaulting to 1. 21 and 33 select special item types, 20 and 21
     * set the request title, and later it picks the page code passed back to MainActivity.
     */
    int pageNo = 1;
    int userposition =0;
    /**
     * These static fields outlive this activity instance and hold the last successfully loaded
     * profile; each successful load overwrites them.
     */
    public static UserModal otherUser;
    public static List<DateListModal> dataListuser;
    public static Compatibility compatibilityUser;
    public static List<String> compatibilityArr;
    public static int userPosition = -1;
    OnlineUserAdapter dateAdapter;
    AppSettings appSettings;
    Stat subscription;
    private Dialog mProgressDialog;
    /**
     * Only one of these three is filled, chosen by pageNo: 21 gives useritem1, 33 gives useritem2,
     * and any other value gives useritem.
     */
    OnlineUserModal useritem;
    DateListModal useritem1;
    HeartDetailModal useritem2;


    private DatabaseReference mUserDatabase, mUserDatabase1;
    private DatabaseReference mUsersDatabase;
    /**
     * The Firebase node and listener that watch the other user's online state; they are kept so
     * onDestroy can remove the listener.
     */
    private DatabaseReference mOnlineRef;
    private ValueEventListener mOnlineListener;

    /**
     * bind must run before ClickTabListener, because that method reads and changes the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_request);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // The preview panel starts hidden, so only the compose panel shows until a valid submit.
        ll_previewmsg.setVisibility(View.GONE);
        appSettings = new AppSettings(this);
        // Root of the Firebase user nodes; the profile callback later attaches a child listener
        // under the other user's id.
        mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser");
        subscription = appSettings.getSubscription();
        id = getIntent().getStringExtra("id");
        pageNo = getIntent().getIntExtra("pageNo", 1);
        // The extra under the same key "useritem" is cast to a different model per page code; a
        // mismatched code would fail on the cast.
        if (pageNo == 21) {
            useritem1 = (DateListModal) getIntent().getSerializableExtra("useritem");
        } else if (pageNo == 33) {
            useritem2 = (HeartDetailModal) getIntent().getSerializableExtra("useritem");

        } else {
            useritem = (OnlineUserModal) getIntent().getSerializableExtra("useritem");
        }
        if (pageNo == 20 || pageNo == 21) {
            txt_hometitle.setText("Match Request");
            txt_hometitle.setAllCaps(false);
        }
        // The dialog is dismissed in every branch of the profile callback once the request ends.
        mProgressDialog = Utils.callTransparentDialog(this);
        getotherUseData();
        edt_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit, so deleting the last character shows the empty-message toast
                // right away.
                if (s.length() < 1) {
                    Utils.showToast(MatchRequestActivity.this, getString(R.string.empty_message));
                }
                int restTxtLength = s.length();
                // Counter color steps: up to 150 chars green, 151 to 180 yellow, above 180 red.
                // For example, 170 chars gives yellow.
                if (s.length() <= 150) {
                    txt_msglength.setTextColor(getResources().getColor(R.color.txt_greenmax));
                } else if (s.length() <= 180 && s.length() > 150) {
                    txt_msglength.setTextColor(getResources().getColor(R.color.yellow));
                } else {
                    txt_msglength.setTextColor(getResources().getColor(R.color.btn_red));
                }
                // Shows the remaining count against 200. For example, 170 chars gives "30 max" and
                // 210 chars gives "-10 max"; the text is not cut off at 200.
                String txtRest = String.valueOf((200 - s.length()) + " max");
                txt_msglength.setText(txtRest);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the outer area hides the soft keyboard.
        findViewById(R.id.ll_upper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(MatchRequestActivity.this);
            }
        });
    }

    /**
     * Besides checking, this stores the trimmed text in the message field, and that field is what
     * the preview shows and what Send posts.
     */
    private boolean checkValidField2() {
        boolean valid = true;
        message = edt_msg.getText().toString().trim();
        if (message.isEmpty()) {
            valid = false;
            Utils.showToast(this, getString(R.string.empty_message));
        }

        return valid;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.txt_submit, R.id.menu_lin_layout, R.id.txt_send, R.id.txt_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            // The menu area acts as the back control and closes the screen.
            case R.id.menu_lin_layout:
                finish();
                break;
            // On valid text it swaps the compose panel for the preview panel; invalid text leaves
            // the compose panel as it is.
            case R.id.txt_submit:
                if (checkValidField2()) {
                    Utils.hideSoftKeyboard(this);
                    ll_personalmsg.setVisibility(View.GONE);
                    ll_previewmsg.setVisibility(View.VISIBLE);
                    txt_msg.setText(message);
                    txt_hometitle.setText("Preview message");
                    txt_hometitle.setAllCaps(false);
                }
                break;
            case R.id.txt_send:
                // A new progress dialog replaces the field before sending. The send posts the
                // message stored by the last valid submit, not the live text in the box.
                mProgressDialog = Utils.callTransparentDialog(this);
                sendFriendRequest(id);
                break;
            // Restores the stored text into the editor and forces pageNo to 20. After that,
            // sending skips the 21 and 33 branches, updates only useritem if it is set, and the
            // dialog passes 102.
            case R.id.txt_edit:
                ll_personalmsg.setVisibility(View.VISIBLE);

                ll_previewmsg.setVisibility(View.GONE);
                edt_msg.setText(message);
                pageNo = 20;
                txt_hometitle.setText("Match Request");
                txt_hometitle.setAllCaps(false);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the other user's profile by id using the stored auth, then fills the header views
     * and starts the live online listener. The body is sent as a map with the single key "userId".
     */
    private void getotherUseData() {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("userId", id);
        Call<OtherUserData> call = RestClient.getService().getOtherUser(getUserAuth(), jsonParams);
        call.enqueue(new Callback<OtherUserData>() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(Call<OtherUserData> call, Response<OtherUserData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(MatchRequestActivity.this);
                    OtherUserData otherUserData = response.body();
                    // A 200 status in the body is needed as well as HTTP success; otherwise the
                    // server's messages are shown in a dialog.
                    if (otherUserData.statusCode == 200) {
                        // These fresh lists are replaced at once by the lists from the response.
                        dataListuser = new ArrayList<>();
                        compatibilityArr = new ArrayList<>();
                        dataListuser = otherUserData.getData().getDates();
                        otherUser = otherUserData.getData().getUserData();
                        compatibilityUser = otherUserData.getData().getCompatibility();
                        compatibilityArr = otherUserData.getData().getCompatibilityArr();
                        txt_name.setText(Utils.capitalize(otherUser.getFirstName()));
                        // REST online codes: 1 is online, 2 is near me, and 0 or any other value
                        // is offline.
                        if (otherUser.getIsOnline() == 0) {
                            txt_online.setBackgroundResource(R.drawable.offline);
                        } else if (otherUser.getIsOnline() == 1) {
                            txt_online.setBackgroundResource(R.drawable.online);
                        } else if (otherUser.getIsOnline() == 2) {
                            txt_online.setBackgroundResource(R.drawable.nearme);
                        } else {
                            txt_online.setBackgroundResource(R.drawable.offline);
                        }
                        Date currentDate = new Date();
                        Date userAge = new Date();
                        try {
                            // The DOB is parsed as a GMT timestamp with milliseconds. If parsing
                            // fails, userAge keeps the current time, so the age is worked out from
                            // two equal dates.
                            DateFormat sfl2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                            sfl2.setTimeZone(TimeZone.getTimeZone("GMT"));
                            userAge = sfl2.parse(otherUser.getDob());
                        } catch (Exception e) {

                        }


                        // Appends " | " and then cuts two chars. For example, age 27 gives "27 | "
                        // and then "27 ", so the label shows only the age and a trailing space.
                        String txtSocial = String.valueOf(Utils.getDiffYears(userAge, currentDate)) + " | ";
                        txt_info.setText(txtSocial.substring(0, txtSocial.length() - 2));

                        String txtyou = String.format(getString(R.string.here_your_chance), otherUser.getFirstName() + " 's");
                        txt_yourchance.setText(txtyou);
                        String wouldLicke = String.format(getString(R.string.wouldjoin), Utils.capitalize(otherUser.getFirstName()));
                        txt_wouldlike.setText(wouldLicke);
                        userName = otherUser.getFirstName();
                        // Loads only the first image URL, passed through the URL helper with 75 by
                        // 75.
                        Picasso.with(MatchRequestActivity.this).
                                load(Utils.urlImageConvertor(otherUser.getImageURLs().get(0).getImageUrl(), 75, 75)).into(img_profile);
                        mOnlineRef = mUsersDatabase.child(otherUser.getId());
                        // The listener stays attached after this callback and is removed only in
                        // onDestroy. Each change to the user's node updates the badge.
                        mOnlineListener = mOnlineRef.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // Firebase "isOnline" values map differently from the REST codes:
                                // "1" is online, and "2" or anything else is offline. A node
                                // without that child leaves the badge as it is.
                                if (dataSnapshot.hasChild("isOnline")) {
                                    String online = dataSnapshot.child("isOnline").getValue().toString();
                                    if (online.equalsIgnoreCase("2")) {
                                        txt_online.setBackgroundResource(R.drawable.offline);
                                    } else if (online.equalsIgnoreCase("1")) {
                                        txt_online.setBackgroundResource(R.drawable.online);
                                    } else {
                                        txt_online.setBackgroundResource(R.drawable.offline);
                                    }
                                }

                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });

                    } else {
                        Utils.showMessageDialog1(MatchRequestActivity.this, "", otherUserData.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog1(MatchRequestActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<OtherUserData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Calls cancelled on purpose are not reported; any other failure is printed and
                // passed to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(MatchRequestActivity.this, t);
                }
            }
        });
    }


    /**
     * Posts the receiver id and the stored message as a JSON body with a UTF-8 JSON content type.
     * On success it updates local state and shows the sent dialog.
     */
    private void sendFriendRequest(String id) {
        Map<String, String> jsonParamsr = new HashMap<>();
        jsonParamsr.put("reciverId", id);
        jsonParamsr.put("message", message);
        RequestBody jsonObjectStringRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(jsonParamsr).toString());
        Call<ApiResponse> call = RestClient.getService().sendfriendRequest(getUserAuth(), jsonObjectStringRequest);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse messageModal = response.body();
                    if (messageModal.statusCode == 200) {
                        // Adds one to the locally saved friend-request count and persists it, so
                        // the subscription stored in AppSettings shows the new request.
                        subscription.setTotalFriendRequest(subscription.getTotalFriendRequest() + 1);
                        appSettings.saveSubscription(subscription);
                        // Marks the source item as requested with state 2, using the same pageNo
                        // split that chose which item was loaded.
                        if (pageNo == 21) {
                            useritem1.setIsJoin(2);
                        } else if (pageNo == 33) {
                            useritem2.getUserId().setIsConnect(2);
                        } else if (useritem != null) {
                            useritem.setIsConnect(2);
                        }
                        // The dialog appears only after a 200 status. Other statuses, HTTP errors
                        // and failures show messages instead.
                        showAlertDialog();
                    } else {
                        Utils.showMessageDialog(MatchRequestActivity.this, "", messageModal.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(MatchRequestActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(MatchRequestActivity.this, t);
                }
            }
        });
    }

    /**
     * Builds a non-cancelable "request sent" dialog, so the user must choose one of its two
     * buttons to leave it.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        builder.setCancelable(false);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.alert_message_sent, null);

        TextView title = view.findViewById(R.id.dialogTitle);
        // This local TextView hides the message field, so the String field is reached below
        // through MatchRequestActivity.this.
        TextView message = view.findViewById(R.id.dialogMsg);
        TextView text_later = view.findViewById(R.id.txt_browsing);
        TextView text_check = view.findViewById(R.id.txt_goto);

        text_check.setText(getString(R.string.go_to_matches));
        String match_message = String.format(getString(R.string.yourmatch_request), userName);
        message.setText(match_message);
        title.setText(getString(R.string.match_request_sent));
        builder.setView(view);

        AlertDialog mAlertDialog = builder.create();
        // "Later" clears the task and opens MainActivity with no extras.
        text_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                Intent in = new Intent(MatchRequestActivity.this, MainActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);

            }
        });
        text_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
                Intent in = new Intent(MatchRequestActivity.this, MainActivity.class);
                // "Go to matches" passes page code 103 when pageNo is 21 and 102 otherwise, along
                // with the sent text. Both buttons clear the task, so this screen is not kept.
                if (pageNo == 21) {
                    in.putExtra("pageNo", 103);
                } else {
                    in.putExtra("pageNo", 102);
                }
                in.putExtra("message", MatchRequestActivity.this.message);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);


            }
        });


        mAlertDialog.show();
    }

    /**
     * Removing the online listener stops Firebase callbacks from reaching this closed activity's
     * views; both values are null if the profile never loaded.
     */
    @Override
    protected void onDestroy() {
        if (mOnlineRef != null && mOnlineListener != null) {
            mOnlineRef.removeEventListener(mOnlineListener);
        }
        super.onDestroy();
    }


}
