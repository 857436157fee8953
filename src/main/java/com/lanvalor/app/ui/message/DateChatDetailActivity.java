/*
 * Shows the detail of one date chat room and lets the current user confirm, leave, report or book
 * the date. ClickTabListener reads the intent extras and the stored user, registers the socket
 * listener and starts getDateheartDetai. That response fills heartDetailModal and switches the
 * layout sections by who created the date and which hearts are set. Clicks open dialogs, and each
 * dialog's action replaces mProgressDialog before it enqueues a Retrofit call whose callbacks
 * dismiss it. A successful booking also inserts an event through the calendar provider, and a
 * "leaveChat" socket event opens a dialog that leads back to MainActivity.
 */
package com.lanvalor.app.ui.message;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.heratDetail.DateChatRoom;
import com.lanvalor.app.modal.heratDetail.HeartDetailData;
import com.lanvalor.app.modal.heratDetail.HeartDetailModal;
import com.lanvalor.app.modal.user.ImageURL;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.support.WouYouApplication;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail screen for one date chat room. It shows both participants' heart confirmations, lets the
 * user confirm, leave or report, and books the date on the server and in the device calendar. It
 * also reacts to the other user leaving through the socket event "leaveChat".
 */
public class DateChatDetailActivity extends PermissionActivity {

    /**
     * ButterKnife fills this field and all the bound views below in onCreate. They stay null until
     * that call, which is why ClickTabListener runs after ButterKnife.bind.
     */
    @BindView(R.id.img_heart)
    ImageView img_heart;
    @BindView(R.id.img_heart1)
    ImageView img_heart1;
    @BindView(R.id.img_heart2)
    ImageView img_heart2;
    @BindView(R.id.img_user1)
    ImageView img_user1;
    @BindView(R.id.img_user2)
    ImageView img_user2;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.textView_skip)
    TextView textView_skip;
    @BindView(R.id.txt_user1view)
    TextView txt_user1view;
    @BindView(R.id.txt_user2view)
    TextView txt_user2view;
    @BindView(R.id.txt_exit)
    TextView txt_exit;
    @BindView(R.id.txt_decline)
    TextView txt_decline;
    @BindView(R.id.txt_accept)
    TextView txt_accept;
    @BindView(R.id.txt_decide1)
    TextView txt_decide1;
    @BindView(R.id.txt_decide2)
    TextView txt_decide2;
    @BindView(R.id.txt_confirm)
    TextView txt_confirm;
    @BindView(R.id.txt_notconfirm)
    TextView txt_notconfirm;
    @BindView(R.id.txt_you1)
    TextView txt_you1;
    @BindView(R.id.txt_you2)
    TextView txt_you2;
    @BindView(R.id.txt_created)
    TextView txt_created;
    @BindView(R.id.txt_datename)
    TextView txt_datename;
    @BindView(R.id.txt_datenew)
    TextView txt_datenew;
    @BindView(R.id.txt_unlimited)
    TextView txt_unlimited;
    @BindView(R.id.txt_tip)
    TextView txt_tip;
    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @BindView(R.id.ll_calendar)
    LinearLayout ll_calendar;
    @BindView(R.id.ll_datenew)
    LinearLayout ll_datenew;
    @BindView(R.id.ll_accept)
    LinearLayout ll_accept;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_notconfirm)
    LinearLayout ll_notconfirm;
    @BindView(R.id.txt_report)
    TextView txt_report;
    /**
     * Held only to reach the socket shared through the application object.
     */
    WouYouApplication app;
    /**
     * This is the application's shared socket. The "leaveChat" listener is attached and detached
     * on it across the lifecycle methods.
     */
    private Socket mSocket;
    /**
     * Most of these come from intent extras in ClickTabListener. userId is set by the report click
     * just before serviceReportuser reads it, and currentDate is set from the detail response.
     */
    String dateId, mCurrentUserId, userId, dateUserId, roomId, otheruserName, dateImage, otherUserImage, currentDate, dateTitle;
    AppSettings appSettings;
    /**
     * Stays null until getDateheartDetai gets a 200 response. The report and profile clicks, and
     * the calendar insert, read it and index its first chat room, so they rely on that load having
     * finished.
     */
    HeartDetailModal heartDetailModal;
    UserModal userModal;
    /**
     * Replaced before each request. Every callback dismisses whatever dialog the field holds when
     * the callback runs.
     */
    private Dialog mProgressDialog;
    /**
     * Both come from intent extras and default to false. AlertComit checks one of them to decide
     * whether a confirm request is still needed.
     */
    boolean senderHeart, reciverHeart;

    /**
     * The layout is set and the views are bound before ClickTabListener, because that method
     * writes to bound views straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_chat_detail);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    /**
     * Routes every bound click. The back and chat actions just finish the screen, and the rest
     * open dialogs, start requests or open other screens.
     */
    @OnClick({R.id.img_back, R.id.ll_calendar, R.id.textView_skip, R.id.txt_accept, R.id.txt_decline, R.id.txt_exit, R.id.txt_report, R.id.txt_user1view, R.id.txt_user2view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_calendar:

                // Java binds && tighter than ||. A request is made when neither location
                // permission is granted, or when neither calendar permission is granted. Example:
                // fine location granted, both calendar permissions denied, so the first group is
                // false, the second is true, and the request is made. The answer arrives in
                // onRequestPermissionsResult with code 100.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED

                            || checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 100);
                    } else {
                        // The string argument is not read inside AlertConfirm.
                        AlertConfirm("");
                    }
                }
                break;
            case R.id.textView_skip:
                finish();
                break;
            case R.id.txt_report:
                // Picks the other party by a case-insensitive id comparison. If the current user
                // created the date, the target is the user of the first chat room; otherwise it is
                // the creator. The choice goes into the userId field, which serviceReportuser
                // reads.
                if (userModal.getId().equalsIgnoreCase(heartDetailModal.getUserId().getId())) {
                    userId = heartDetailModal.getDateChatRooms().get(0).getUserId().getId();
                    mProgressDialog = Utils.callTransparentDialog(DateChatDetailActivity.this);
                    serviceReportuser();

                } else {
                    userId = heartDetailModal.getUserId().getId();
                    mProgressDialog = Utils.callTransparentDialog(DateChatDetailActivity.this);
                    serviceReportuser();

                }


                break;
            // Passes the other user's name and image from the intent extras.
            case R.id.txt_accept:
                AlertComit(otheruserName, otherUserImage);
                break;
            // Decline and exit both lead to the same leave-chat dialog.
            case R.id.txt_decline:
                AlertLeaveChat();
                break;
            case R.id.txt_exit:
                AlertLeaveChat();
                break;
            // Uses the same creator test as the report branch to open the profile of the other
            // party. Its first name is capitalized for the title, and pageNo 13 is passed to the
            // profile screen.
            case R.id.txt_user2view:
                if (userModal.getId().equalsIgnoreCase(heartDetailModal.getUserId().getId())) {
                    Intent intent1 = new Intent(DateChatDetailActivity.this, UserDetailActivity.class);
                    intent1.putExtra("userId", heartDetailModal.getDateChatRooms().get(0).getUserId().getId());
                    intent1.putExtra("pageNo", 13);
                    intent1.putExtra("item", heartDetailModal);
                    intent1.putExtra("userName", Utils.capitalize(heartDetailModal.getDateChatRooms().get(0).getUserId().getFirstName()));
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(DateChatDetailActivity.this, UserDetailActivity.class);
                    intent1.putExtra("userId", heartDetailModal.getUserId().getId());
                    intent1.putExtra("pageNo", 13);
                    intent1.putExtra("item", heartDetailModal);
                    intent1.putExtra("userName", Utils.capitalize(heartDetailModal.getUserId().getFirstName()));
                    startActivity(intent1);
                }
                break;
            // Opens the date's own detail screen for this dateId, with the current user's id and
            // pageNo 1.
            case R.id.txt_user1view:
                Intent intent = new Intent(DateChatDetailActivity.this, DateDetailActivity.class);
                intent.putExtra("dateId", dateId);
                intent.putExtra("dateuserId", userModal.getId());
                intent.putExtra("pageNo", 1);

                startActivity(intent);
                break;

        }
    }

    /**
     * Builds the commit dialog showing the current user's first image beside the other user's
     * image. Commit calls confirmHeart only when the heart flag for the current user's side is
     * still false. The message and the images come from the fields otheruserName and
     * otherUserImage.
     */
    public void AlertComit(String name, String image) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DateChatDetailActivity.this, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(DateChatDetailActivity.this);
        final View dialogView = inflater.inflate(R.layout.alert_readytocomit, null);
        final TextView dialogMsg = (TextView) dialogView.findViewById(R.id.dialogMsg);
        final TextView txt_commit = (TextView) dialogView.findViewById(R.id.txt_commit);
        final TextView txt_cancel = (TextView) dialogView.findViewById(R.id.txt_cancel);
        final ImageView img_user1 = (ImageView) dialogView.findViewById(R.id.img_user1);
        final ImageView img_user2 = (ImageView) dialogView.findViewById(R.id.img_user2);

        dialogMsg.setText(String.format(getString(R.string.commit_msg), otheruserName));
        // Reads index 0 of the current user's image list, so that list needs at least one entry.
        Picasso.with(DateChatDetailActivity.this).load(Utils.urlImageConvertor(userModal.getImageURLs().get(0).getImageUrl(), 180, 180)).transform(Utils.Transfor()).into(img_user1);
        Picasso.with(DateChatDetailActivity.this).load(Utils.urlImageConvertor(otherUserImage, 180, 180)).transform(Utils.Transfor()).into(img_user2);

        alertDialog.setView(dialogView);
        final AlertDialog alert = alertDialog.create();
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alert.dismiss();

            }
        });
        txt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A case-insensitive match of dateUserId and mCurrentUserId checks reciverHeart;
                // otherwise senderHeart is checked. If the flag checked is already true, no
                // request is sent. In the first branch the dialog is dismissed before the check,
                // and in the second only when a request follows.
                if (dateUserId.equalsIgnoreCase(mCurrentUserId)) {
                    alert.dismiss();
                    if (!reciverHeart) {
                        if (alert.isShowing()) {
                            alert.dismiss();

                        }
                        mProgressDialog = Utils.callTransparentDialog(DateChatDetailActivity.this);
                        confirmHeart();
                    }

                } else {
                    if (!senderHeart) {
                        if (alert.isShowing()) {
                            alert.dismiss();

                        }
                        mProgressDialog = Utils.callTransparentDialog(DateChatDetailActivity.this);
                        confirmHeart();

                    }

                }
            }

        });

        // Sets full width on the created dialog's window before it is shown.
        alert.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        alert.show();
    }

    /**
     * Runs once from onCreate. It loads the stored user, reads the intent extras, wires the socket
     * and then requests the heart details. The progress dialog is created before the call so that
     * both callbacks have a dialog to dismiss.
     */
    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(DateChatDetailActivity.this);
        userModal = appSettings.getPersonDetail();
        textView_skip.setVisibility(View.VISIBLE);
        textView_skip.setText(getText(R.string.chat));
        dateId = getIntent().getStringExtra("dateId");
        roomId = getIntent().getStringExtra("roomId");
        otheruserName = getIntent().getStringExtra("otheruserName");
        dateImage = getIntent().getStringExtra("dateImage");
        dateTitle = getIntent().getStringExtra("dateTitle");
        otherUserImage = getIntent().getStringExtra("otherUserImage");
        dateUserId = getIntent().getStringExtra("dateUserId");
        mCurrentUserId = getIntent().getStringExtra("mCurrentUserId");
        reciverHeart = getIntent().getBooleanExtra("reciverHeart", false);
        senderHeart = getIntent().getBooleanExtra("senderHeart", false);
        // Title text is set here at runtime with caps turned off.
        txt_hometitle.setText("Details");
        txt_hometitle.setAllCaps(false);
        app = (WouYouApplication) getApplication();
        mSocket = app.getSocket();
        // Registered here, removed in onPause and registered again in onResume.
        mSocket.on("leaveChat", leaveChat);
        mProgressDialog = Utils.callTransparentDialog(DateChatDetailActivity.this);
        getDateheartDetai();
    }

    /**
     * Removes the listener so the shared socket holds no callback into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        mSocket.off("leaveChat", leaveChat);
        super.onDestroy();
    }

    /**
     * Pausing stops socket events from opening dialogs while the screen is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        mSocket.off("leaveChat", leaveChat);
    }

    /**
     * Removing before adding keeps a single registration. onCreate has already added the listener,
     * and the first onResume would otherwise add a second one.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSocket.off("leaveChat", leaveChat);
        mSocket.on("leaveChat", leaveChat);
    }

    /**
     * Sends dateId and roomId as a JSON body to confirm this user's heart. A 200 status finishes
     * this screen and the chat room screen through its static instance. Any other status shows the
     * server message. An HTTP error shows SERVER_ERROR, and a failure that is not a cancellation
     * goes to ApiError.
     */
    private void confirmHeart() {
        Map<String, String> parms = new HashMap<>();
        parms.put("dateId", dateId);
        parms.put("roomId", roomId);
        // The map is turned into a JSON object string and sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(parms)).toString());

        Call<ApiResponse> responseBodyCall = RestClient.getService().heartConfirm(getUserAuth(), body);
        responseBodyCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {

                    // The progress dialog is dismissed before the body is read, so it closes on
                    // both status outcomes.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        finish();
                        // Closing both screens returns the user past the chat room as well.
                        DateChatRoomActivity.instance.finish();


                    } else {
                        Utils.showMessageDialog(DateChatDetailActivity.this, "", apiResponse.messages);
                    }
                } else {

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(DateChatDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateChatDetailActivity.this, t);
                }


            }
        });


    }


    /**
     * Loads the room's heart state with dateId and roomId and lays out the screen from it. Only a
     * successful HTTP response with status 200 fills heartDetailModal and reveals ll_main. Other
     * statuses show the server message.
     */
    private void getDateheartDetai() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateId", dateId);
        params.put("roomId", roomId);

        Call<HeartDetailData> model = RestClient.getService().getDateDetailHeart(getUserAuth(), params);
        model.enqueue(new Callback<HeartDetailData>() {
            @Override
            public void onResponse(Call<HeartDetailData> call, Response<HeartDetailData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    HeartDetailData detailData = response.body();
                    if (detailData.statusCode == 200) {
                        heartDetailModal = detailData.getData();
                        currentDate = heartDetailModal.getSeekingSpecialDate();
                        // Creator branch, where the current user owns the date. img_user1 shows
                        // the date image and img_user2 shows the first image of the first chat
                        // room's user. In this branch the current user's heart is the receiver
                        // heart.
                        if (userModal.getId().equalsIgnoreCase(heartDetailModal.getUserId().getId())) {
                            Picasso.with(DateChatDetailActivity.this).load(Utils.urlImageConvertor(heartDetailModal.getDateImageUrl(), 180, 180)).transform(Utils.Transfor()).into(img_user1);
                            Picasso.with(DateChatDetailActivity.this).load(Utils.urlImageConvertor(heartDetailModal.getDateChatRooms().get(0).getUserId().getImageURLs().get(0).getImageUrl(), 180, 180)).transform(Utils.Transfor()).into(img_user2);
                            txt_created.setText("Created by you");
                            txt_datename.setText(heartDetailModal.getTitle());
                            // Both hearts set leads to the confirmed layout. The calendar row is
                            // hidden when the receiver has already added the date to the calendar
                            // or the date is booked; otherwise it is shown. Both arms of the
                            // isIsSeekingSpecialDate test show it. Example: sender true, receiver
                            // true, reciverCalendar false, isDateBooked false. The result is the
                            // calendar row, the confirm section and exit visible, with the
                            // not-confirmed section and accept hidden.
                            if (heartDetailModal.getDateChatRooms().get(0).isSenderHeart() && heartDetailModal.getDateChatRooms().get(0).isReciverHeart()) {
                                if (heartDetailModal.getDateChatRooms().get(0).isReciverCalendar()) {

                                    ll_calendar.setVisibility(View.GONE);
                                    ll_datenew.setVisibility(View.VISIBLE);

                                    // The booked date is formatted by Utils.getSeeking from the
                                    // server's booked-date value.
                                    txt_datenew.setText(Utils.getSeeking(heartDetailModal.getIsDateBookedDate()));
                                    txt_unlimited.setText("Date is booked with " + heartDetailModal.getDateChatRooms().get(0).getUserId().getFirstName() + "\nat" + heartDetailModal.getLocation());

                                } else {
                                    if (heartDetailModal.getIsDateBooked()) {
                                        ll_calendar.setVisibility(View.GONE);
                                        ll_datenew.setVisibility(View.VISIBLE);

                                        txt_datenew.setText(Utils.getSeeking(heartDetailModal.getIsDateBookedDate()));
                                        txt_unlimited.setText("Date is booked with " + heartDetailModal.getDateChatRooms().get(0).getUserId().getFirstName() + "\nat" + heartDetailModal.getLocation());
                                    } else {
                                        if (heartDetailModal.isIsSeekingSpecialDate()) {
                                            ll_calendar.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_calendar.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                txt_unlimited.setVisibility(View.VISIBLE);
                                ll_confirm.setVisibility(View.VISIBLE);
                                ll_notconfirm.setVisibility(View.GONE);
                                txt_exit.setVisibility(View.VISIBLE);
                                ll_accept.setVisibility(View.GONE);
                            } else {
                                ll_calendar.setVisibility(View.GONE);
                                txt_unlimited.setVisibility(View.GONE);
                                ll_confirm.setVisibility(View.GONE);
                                ll_notconfirm.setVisibility(View.VISIBLE);
                                txt_exit.setVisibility(View.GONE);

                                if (heartDetailModal.getDateChatRooms().get(0).isReciverHeart()) {
                                    txt_exit.setVisibility(View.VISIBLE);
                                    ll_accept.setVisibility(View.GONE);
                                    img_heart1.setImageResource(R.drawable.ic_heartred);
                                    txt_decide1.setText("Confirmed");
                                    txt_decide1.setTextColor(getResources().getColor(R.color.txt_red));
                                    txt_you1.setTextColor(getResources().getColor(R.color.black_color));
                                    txt_exit.setVisibility(View.VISIBLE);
                                    ll_accept.setVisibility(View.GONE);
                                }

                                if (heartDetailModal.getDateChatRooms().get(0).isSenderHeart()) {
                                    img_heart2.setImageResource(R.drawable.ic_heartred);
                                    txt_decide2.setText("Confirmed");
                                    txt_decide2.setTextColor(getResources().getColor(R.color.txt_red));
                                    txt_exit.setVisibility(View.GONE);
                                    ll_accept.setVisibility(View.VISIBLE);
                                }
                                // The second label names the other participant, taken from the
                                // first chat room.
                                txt_you2.setText(Utils.capitalize(heartDetailModal.getDateChatRooms().get(0).getUserId().getFirstName()));
                            }
                        } else {
                            txt_created.setText("Created by " + Utils.capitalize(heartDetailModal.getUserId().getFirstName()));
                            txt_datename.setText(heartDetailModal.getTitle());
                            Picasso.with(DateChatDetailActivity.this).load(Utils.urlImageConvertor(heartDetailModal.getDateImageUrl(), 180, 180)).transform(Utils.Transfor()).into(img_user1);
                            Picasso.with(DateChatDetailActivity.this).load(Utils.urlImageConvertor(heartDetailModal.getUserId().getImageURLs().get(0).getImageUrl(), 180, 180)).transform(Utils.Transfor()).into(img_user2);
                            // Same rule as the creator branch, with the sender's calendar flag
                            // deciding whether the booked view replaces the calendar row.
                            if (heartDetailModal.getDateChatRooms().get(0).isSenderHeart() && heartDetailModal.getDateChatRooms().get(0).isReciverHeart()) {
                                if (heartDetailModal.getDateChatRooms().get(0).isSenderCalendar()) {

                                    ll_calendar.setVisibility(View.GONE);
                                    ll_datenew.setVisibility(View.VISIBLE);

                                    txt_datenew.setText(Utils.getSeeking(heartDetailModal.getIsDateBookedDate()));
                                    txt_unlimited.setText("Date is booked with " + heartDetailModal.getUserId().getFirstName() + "\nat " + heartDetailModal.getLocation());

                                } else {
                                    if (heartDetailModal.getIsDateBooked()) {
                                        ll_calendar.setVisibility(View.GONE);
                                        ll_datenew.setVisibility(View.VISIBLE);

                                        txt_datenew.setText(Utils.getSeeking(heartDetailModal.getIsDateBookedDate()));
                                        txt_unlimited.setText("Date is booked with " + heartDetailModal.getUserId().getFirstName() + "\nat " + heartDetailModal.getLocation());
                                    } else {
                                        if (heartDetailModal.isIsSeekingSpecialDate()) {
                                            ll_calendar.setVisibility(View.VISIBLE);

                                        } else {
                                            ll_calendar.setVisibility(View.VISIBLE);

                                        }
                                    }
                                }
                                txt_unlimited.setVisibility(View.VISIBLE);
                                ll_confirm.setVisibility(View.VISIBLE);
                                txt_exit.setVisibility(View.VISIBLE);
                                ll_notconfirm.setVisibility(View.GONE);
                                ll_accept.setVisibility(View.GONE);
                            } else {
                                txt_unlimited.setVisibility(View.GONE);
                                ll_confirm.setVisibility(View.GONE);
                                ll_calendar.setVisibility(View.GONE);
                                ll_notconfirm.setVisibility(View.VISIBLE);
                                txt_exit.setVisibility(View.GONE);

                                // Example: only the current user, the sender, has confirmed. Heart
                                // 1 turns red, exit stays visible and accept stays hidden until
                                // the creator's receiver heart is also set.
                                if (heartDetailModal.getDateChatRooms().get(0).isSenderHeart()) {
                                    img_heart1.setImageResource(R.drawable.ic_heartred);
                                    txt_decide1.setText("Confirmed");
                                    txt_decide1.setTextColor(getResources().getColor(R.color.txt_red));
                                    txt_you1.setTextColor(getResources().getColor(R.color.black_color));
                                    txt_exit.setVisibility(View.VISIBLE);
                                    ll_accept.setVisibility(View.GONE);
                                }
                                if (heartDetailModal.getDateChatRooms().get(0).isReciverHeart()) {
                                    img_heart2.setImageResource(R.drawable.ic_heartred);
                                    txt_decide2.setText("Confirmed");
                                    txt_decide2.setTextColor(getResources().getColor(R.color.txt_red));
                                    txt_exit.setVisibility(View.GONE);
                                    ll_accept.setVisibility(View.VISIBLE);
                                }
                                txt_you2.setText(Utils.capitalize(heartDetailModal.getUserId().getFirstName()));
                            }

                        }
                        // Revealed only after a 200 response has finished laying out every
                        // section.
                        ll_main.setVisibility(View.VISIBLE);

                    } else {
                        // The progress dialog was already dismissed above, so only the message
                        // remains.
                        Utils.showMessageDialog(DateChatDetailActivity.this, "", detailData.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(DateChatDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<HeartDetailData> call, Throwable t) {
                // Transport failures dismiss the progress dialog first. Cancelled calls stay
                // silent, and other failures are handed to ApiError.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateChatDetailActivity.this, t);
                    if (t instanceof ConnectException) {
                    }
                }


            }
        });


    }

    /**
     * Books the date on the server with the picked date text converted to epoch milliseconds by
     * Utils.datetimeinMilleSec. On a 200 status it hides the calendar row and inserts a device
     * calendar event for the same moment. Any other status only shows a message.
     */
    private void serviceaddCalendar(String date) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("dateId", dateId);
        parms.put("roomId", roomId);
        parms.put("bookedDate", Utils.datetimeinMilleSec(date));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(parms)).toString());
        Call<ApiResponse> apiResponseCall = RestClient.getService().addtoCalendarnew(getUserAuth(), body);
        apiResponseCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        ll_calendar.setVisibility(View.GONE);

                        // The conversion is repeated from the same string, so the server booking
                        // and the calendar event get the same start. The title, description and
                        // location come from heartDetailModal, which must already be loaded.
                        addAppointmentsToCalender(DateChatDetailActivity.this, heartDetailModal.getTitle(), heartDetailModal.getDescription(), heartDetailModal.getLocation(), Utils.datetimeinMilleSec(date));
                    } else {
                        Utils.showMessageDialog(DateChatDetailActivity.this, "", apiResponse.messages);
                    }
                } else {

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(DateChatDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateChatDetailActivity.this, t);
                }
            }
        });


    }

    /**
     * Leaves the chat for the current user, sending dateId, roomId and the stored user's id. A 200
     * status closes this screen and the chat room screen, the same way confirmHeart does.
     */
    private void serviceLeavechat() {
        Map<String, String> parms = new HashMap<>();
        parms.put("dateId", dateId);
        parms.put("roomId", roomId);
        parms.put("userId", userModal.getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(parms)).toString());

        Call<ApiResponse> responseBodyCall = RestClient.getService().leaveChat(getUserAuth(), body);
        responseBodyCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        finish();
                        DateChatRoomActivity.instance.finish();


                    } else {
                        Utils.showMessageDialog(DateChatDetailActivity.this, "", apiResponse.messages);
                    }
                } else {

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(DateChatDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateChatDetailActivity.this, t);
                }


            }
        });
    }

    /**
     * Reports the user chosen in onClick for this date. Success opens the report confirmation
     * dialog; other statuses and failures only show messages.
     */
    private void serviceReportuser() {
        Map<String, String> parms = new HashMap<>();
        parms.put("dateId", dateId);
        parms.put("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(parms)).toString());

        Call<ApiResponse> responseBodyCall = RestClient.getService().reportkUser(getUserAuth(), body);
        responseBodyCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        alertreportUser();

                    } else {
                        Utils.showMessageDialog(DateChatDetailActivity.this, "", apiResponse.messages);
                    }
                } else {

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(DateChatDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateChatDetailActivity.this, t);
                }


            }
        });


    }

    /**
     * Uses the framework AlertDialog builder with a separate style. The message names the other
     * user with the name capitalized, and its single button dismisses the dialog and then finishes
     * this screen.
     */
    public void alertreportUser() {

        final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(DateChatDetailActivity.this, R.style.NewDialog);
        LayoutInflater inflater = LayoutInflater.from(DateChatDetailActivity.this);
        final View dialogView = inflater.inflate(R.layout.alert_report, null);
        final TextView txt_submit = (TextView) dialogView.findViewById(R.id.txt_submit);
        final TextView dialogMsg = (TextView) dialogView.findViewById(R.id.dialogMsg);
        dialogMsg.setText(String.format(getString(R.string.reportuser), Utils.capitalize(otheruserName)));
        alertDialog.setView(dialogView);
        final android.app.AlertDialog alert = alertDialog.create();
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alert.dismiss();
                finish();

            }
        });


        alert.show();

    }


    /**
     * Asks for the date and time of the date. Tapping the field fills it through
     * Utils.getcurrentDateTime. Submit with an empty field shows a toast and keeps the dialog
     * open; otherwise it dismisses the dialog, creates the progress dialog and books the picked
     * value.
     */
    public void AlertConfirm(String s) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DateChatDetailActivity.this, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(DateChatDetailActivity.this);
        final View dialogView = inflater.inflate(R.layout.alert_settime, null);
        final TextView txt_submit = (TextView) dialogView.findViewById(R.id.txt_submit);
        // The EditText is held through a TextView reference, which is all getText and the picker
        // need.
        final TextView edt_date = (EditText) dialogView.findViewById(R.id.edt_date);

        edt_date.setEnabled(true);
        edt_date.setFocusable(true);

        alertDialog.setView(dialogView);
        final AlertDialog alert = alertDialog.create();
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_date.getText().toString().isEmpty()) {
                    Utils.showToast(DateChatDetailActivity.this, getString(R.string.empty_date));


                } else {
                    alert.dismiss();
                    mProgressDialog = Utils.callTransparentDialog(DateChatDetailActivity.this);

                    serviceaddCalendar(edt_date.getText().toString());
                }

            }
        });
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getcurrentDateTime(edt_date, DateChatDetailActivity.this, 1, 0, 0, 0, 0, 0);
            }
        });


        // Here the dialog is shown first and its window is widened to full width afterwards.
        alert.show();
        alert.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Confirms leaving the chat. Touches outside the dialog do not dismiss it, so only cancel or
     * leave closes it, and leave starts serviceLeavechat behind a progress dialog.
     */
    public void AlertLeaveChat() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DateChatDetailActivity.this, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(DateChatDetailActivity.this);
        final View dialogView = inflater.inflate(R.layout.alert_exitchat, null);
        final TextView dialogMsg = (TextView) dialogView.findViewById(R.id.dialogMsg);
        final TextView txt_cancel = (TextView) dialogView.findViewById(R.id.txt_cancel);
        final TextView txt_leavechat = (TextView) dialogView.findViewById(R.id.txt_leavechat);


        alertDialog.setView(dialogView);
        final AlertDialog alert = alertDialog.create();
        alert.setCanceledOnTouchOutside(false);
        txt_leavechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                mProgressDialog = Utils.callTransparentDialog(DateChatDetailActivity.this);
                serviceLeavechat();

            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });


        alert.show();


    }

    /**
     * Socket callbacks do not run on the main thread, so building and showing the dialog is posted
     * with runOnUiThread. The event's arguments are not read.
     */
    private Emitter.Listener leaveChat = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertLeaveChatConfirm();
                }

            });
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100, the one used by the calendar click, is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Index 2 is WRITE_CALENDAR, following the order of the array passed at the request
            // below. Reordering that array changes which grant this checks. The length guard
            // prevents an index error when the result array comes back shorter than three, for
            // example empty. Any other outcome closes the screen.
            if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                AlertConfirm("");
            } else {
                Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }

    /**
     * Inserts an event into calendar id 1 through CalendarContract and returns the new event id
     * parsed from the last segment of the returned URI. It returns -1 when anything throws,
     * including a null URI or a denied permission, and a toast reports the failure. The end is the
     * start plus 1000 * 1000 ms, about 16.7 minutes. Example: a start of 1,000,000,000,000 gives
     * an end of 1,000,001,000,000.
     */
    public long addAppointmentsToCalender(Activity curActivity, String title, String desc,
                                          String place, Long startDates) {
        long eventID = -1;
        try {


            ContentValues cValues = new ContentValues();
            cValues.put(CalendarContract.Events.CALENDAR_ID, 1);
            cValues.put(CalendarContract.Events.TITLE, title);
            cValues.put(CalendarContract.Events.DESCRIPTION, desc);
            cValues.put(CalendarContract.Events.EVENT_LOCATION, place);
            cValues.put(CalendarContract.Events.DTSTART, startDates);
            cValues.put(CalendarContract.Events.DTEND, startDates + 1000 * 1000);
            // The calendar provider needs a time zone on inserted events, so the device's default
            // zone id is sent.
            cValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());


            ContentResolver cr = curActivity.getApplicationContext()
                    .getContentResolver();
            // A null result makes the parse below throw, which the catch turns into the toast and
            // a return of -1.
            Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, cValues);
            eventID = Long.parseLong(uri.getLastPathSegment());
            // The row is also hidden by the booking callback before this call; this runs only when
            // the insert succeeded.
            ll_calendar.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(curActivity, "Could not add the date to your calendar", Toast.LENGTH_SHORT).show();
        }
        return eventID;

    }
    /**
     * Tells the user that the other person left, using the date title and image from the intent
     * extras. Outside touches do not dismiss it. Both buttons dismiss it and open MainActivity,
     * and the back-to-messages button also passes pageNo 101.
     */
    public void AlertLeaveChatConfirm() {


        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DateChatDetailActivity.this, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(DateChatDetailActivity.this);
        final View dialogView = inflater.inflate(R.layout.alert_exitchatconfirm, null);
        final ImageView img_date = (ImageView) dialogView.findViewById(R.id.img_date);
        final TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        final TextView leftmsg = (TextView) dialogView.findViewById(R.id.leftmsg);
        final TextView dialogMsg = (TextView) dialogView.findViewById(R.id.dialogMsg);
        final TextView txt_backmsg = (TextView) dialogView.findViewById(R.id.txt_backmsg);
        final TextView txt_goto = (TextView) dialogView.findViewById(R.id.txt_goto);


        dialogTitle.setText(dateTitle);
        leftmsg.setText(String.format(getString(R.string.left_conversetion), otheruserName));
        // The date image goes through Utils.getImageUrl rather than the sized converter used for
        // the avatars.
        Picasso.with(DateChatDetailActivity.this).load(Utils.getImageUrl(dateImage)).transform(Utils.Transfor()).into(img_date);

        alertDialog.setView(dialogView);
        final AlertDialog alert = alertDialog.create();
        alert.setCanceledOnTouchOutside(false);
        txt_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();

                    Intent intent = new Intent(DateChatDetailActivity.this, MainActivity.class);

                    startActivity(intent);
                                    }
        });
        txt_backmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();

                Intent intent = new Intent(DateChatDetailActivity.this, MainActivity.class);
                intent.putExtra("pageNo", 101);
                startActivity(intent);



            }
        });


        // The dialog is built on every event but is shown only while the activity window has
        // focus, so an event that arrives while another dialog covers the screen shows nothing.
        if (hasWindowFocus())
            alert.show();
    }

}
