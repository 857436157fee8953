/*
 * Shows notifications fetched from the server in a pull-to-refresh list and acts on taps. On
 * create, the bound views are set up, and getNoti loads the list and builds a fresh
 * NotificationAdapter each time. A tap either opens another screen or starts the calendar action.
 * The calendar action stores the clicked item and position, asks for location and calendar
 * permissions if needed, then calls serviceaddCalendar. Server success there updates the adapter's
 * shared item list and inserts an event into the device calendar. The permission callback resumes
 * with the stored item, so those fields must be set before the request.
 */
package com.lanvalor.app.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.other.NotificationAdapter;
import com.lanvalor.app.modal.notification.NotificationData;
import com.lanvalor.app.modal.notification.NotificationModal;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.extra.header.ClassicHeader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives taps from NotificationAdapter through onItemClick; the listener field below points at
 * this activity so each new adapter can call back into it.
 */
public class NotificationListActivity extends PermissionActivity implements NotificationAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    UserModal userModal;
    @BindView(R.id.no_txt)
    LinearLayout no_txt;
    AppSettings appSettings;
    @BindView(R.id.txt_other)
    TextView txt_other;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    /**
     * Replaced on each successful fetch, together with dateAdapter; serviceaddCalendar calls
     * notifyDataSetChanged on dateAdapter, so a calendar action needs a list to have loaded first.
     */
    List<NotificationModal> dataList;
    NotificationAdapter.OnItemClickListener listener = this;
    /**
     * Clicked item and, in itemposition, its position, kept so onRequestPermissionsResult can
     * resume the calendar action after the permission dialog returns.
     */
    NotificationModal notificationModal;
    NotificationAdapter dateAdapter;
    /**
     * Reassigned before each calendar request; every server callback dismisses whatever dialog
     * this field holds, and only if it is showing.
     */
    private Dialog mProgressDialog;
    /**
     * Runs the delayed refresh; cleared in onDestroy so a pending refresh does not fire on a
     * finished activity.
     */
    private final Handler refreshHandler = new Handler();
    int itemposition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        // Views must be bound before ClickTabListener runs, since it uses mRecyclerview and
        // txt_hometitle straight away.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    protected void onDestroy() {
        // Drops any refresh still waiting out its 4000 ms delay.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
     public void ClickTabListener() {
        // A grid of one column lays the items out as a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        txt_hometitle.setText(getString(R.string.notification));
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        mProgressDialog = Utils.callTransparentDialog(this);
        // Initial load; the refresh listener below calls the same method again on each pull.
        getNoti();
        SmoothRefreshLayout ptrFrameLayout = (SmoothRefreshLayout) findViewById(R.id.smoothRefreshLayout);
         ptrFrameLayout.setMode(4);
        ClassicHeader header = new ClassicHeader(this);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // After a 4000 ms pause the list is requested again and the header is closed at
                // once, since refreshComplete does not wait for the asynchronous response to
                // arrive.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getNoti();
                        ptrFrameLayout.refreshComplete();
                    }
                }, 4000);
            }
        });
    }
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }

    }
    /**
     * Fetches the list asynchronously and, on body status 200, swaps in a new adapter over the
     * returned data; any other status, an HTTP error or a failure shows the empty view no_txt.
     */
    private void getNoti() {
        HashMap map = new HashMap<>();
        map.put("limit", 1);
        Call<NotificationData> call = RestClient.getService().getNotificationList(getUserAuth(),map);
        call.enqueue(new Callback<NotificationData>() {
            @Override
            public void onResponse(Call<NotificationData> call, Response<NotificationData> response) {
                if (response.isSuccessful()) {
                    // The dialog is dismissed before the body is read, in every branch of both
                    // callbacks.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    NotificationData getnotilist = response.body();
                    // A successful HTTP reply can still carry a non-200 status in its body; that
                    // case shows the empty view without an error dialog.
                    if (getnotilist.statusCode == 200) {
                        no_txt.setVisibility(View.GONE);
                        dataList = getnotilist.getData();
                        // A new adapter is built on every load, so the earlier adapter and its
                        // state are replaced.
                        dateAdapter = new NotificationAdapter(NotificationListActivity.this, dataList, listener,"all");
                        mRecyclerview.setAdapter(dateAdapter);
                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    no_txt.setVisibility(View.VISIBLE);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(NotificationListActivity.this, "", ApiError.SERVER_ERROR);
                }
            }
            @Override
            public void onFailure(Call<NotificationData> call, Throwable th) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call ends silently; otherwise ApiError handles the throwable and the
                // empty view is shown.
                if (!call.isCanceled()) {
                    th.printStackTrace();
                    new ApiError(NotificationListActivity.this, th);
                    no_txt.setVisibility(View.VISIBLE);
                    if (th instanceof ConnectException) {
                    }
                }
            }
        });

    }
    @Override
    public void onItemClick(NotificationModal data, int position, int type) {
        if(data.getNotificationType() != 11)
        {
            if (type == 2) {
                notificationModal = data;
                itemposition = position;
                // Below API 23 this branch does nothing, so no calendar action runs there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Asks for permissions when none of the three location permissions is granted,
                    // or neither calendar permission is granted; with at least one of each, the
                    // request goes straight to the server.
                    if ((checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) || (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)) {
                        // Code 100 and this array order are read back in
                        // onRequestPermissionsResult: index 0 is fine location. Background
                        // location is only asked for together with the others on API 29.
                        requestPermissions(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                                ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}
                                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 100);
                    } else {
                        // A new dialog is made for this request; the callbacks in
                        // serviceaddCalendar dismiss it through the field.
                        mProgressDialog = Utils.callTransparentDialog(NotificationListActivity.this);
                        serviceaddCalendar(data, position);
                    }
                }
            }
            else {
                if (data.getNotificationType() == 1) {
                    Intent intent = new Intent(NotificationListActivity.this, MainActivity.class);
                    intent.putExtra("pageNo", 101);
                    startActivity(intent);

                } else if (data.getNotificationType() == 4) {
                    Intent intent = new Intent(NotificationListActivity.this, MainActivity.class);
                    intent.putExtra("pageNo", 102);
                    startActivity(intent);
                }
                else if(data.getNotificationType() == 10)
                {
                    startActivity(new Intent(NotificationListActivity.this, SubscriptionPlanNewActivity.class));
                }
            }
        }

    }
    /**
     * Sends the notification id to the changeNotification endpoint as JSON, for example
     * {"notificationId": 42}. On body status 200 the adapter's item is set to notification type 5
     * and the list redraws. The first reference entry's title, description, location and booked
     * date then become a calendar event. A non-200 status shows the server's messages instead.
     */
    private void serviceaddCalendar(NotificationModal data, int position) {
        final Map map = new HashMap();
        map.put("notificationId", data.getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        Call<ApiResponse> call = RestClient.getService().changeNotification(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse dataResponse = response.body();
                    if (dataResponse.statusCode == 200) {
                        // ItemList is static on NotificationAdapter, so the change is made there
                        // directly; position must still index the item the user tapped.
                        NotificationAdapter.ItemList.get(position).setNotificationType(5);
                        dateAdapter.notifyDataSetChanged();
                        // The booked date string is converted by the Utils helpers to epoch
                        // milliseconds, which become DTSTART.
                        addAppointmentsToCalender(NotificationListActivity.this,data.getRefrenceData().get(0).getTitle(),data.getRefrenceData().get(0).getDescription(),data.getRefrenceData().get(0).getLocation(),Utils.datetimeinMilleSec(Utils.getSeeking(data.getRefrenceData().get(0).getIsDateBookedDate())));

                    } else {
                        Utils.showMessageDialog(NotificationListActivity.this, "", dataResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(NotificationListActivity.this, "", ApiError.SERVER_ERROR);
                }
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable th) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    th.printStackTrace();
                    new ApiError(NotificationListActivity.this, th);
                }
            }
        });

    }

    // Inserts the event into the device calendar; returns the new event id, or -1 on any failure.
    public long addAppointmentsToCalender(Activity curActivity, String title,
                                          String desc, String place, Long startDate) {
        // Stays -1 if any step throws, including an insert that returns null, whose
        // getLastPathSegment call then throws.
        long eventID = -1;
        try{
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, 1);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, desc);
            event.put(CalendarContract.Events.EVENT_LOCATION, place);
            event.put(CalendarContract.Events.DTSTART, startDate);
            // The event ends 1,000,000 ms after it starts, about 16 minutes 40 seconds; a start of
            // 0 gives an end of 1000000.
            event.put(CalendarContract.Events.DTEND, startDate+1000000L);
            // The event uses the device's time zone.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // The calendar provider's events table; the returned row URI ends in the new event id,
            // so .../events/42 yields 42.
            Uri baseUri = Uri.parse("content://com.android.calendar/events");
            Uri uri = curActivity.getApplicationContext().getContentResolver()
                    .insert(baseUri,
                            event);
            eventID = Long.parseLong(uri.getLastPathSegment());
        }catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(curActivity, "Could not add the event to the calendar", Toast.LENGTH_SHORT).show();
        }
        return eventID;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // The parent class sees the result first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only the fine-location result is tested; the calendar results are not. Denial
                // closes the whole screen.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // Resumes the action saved by onItemClick, using notificationModal and
                    // itemposition.
                    mProgressDialog = Utils.callTransparentDialog(NotificationListActivity.this);
                    serviceaddCalendar(notificationModal, itemposition);
                }else {
                    Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;
        }
    }
}
