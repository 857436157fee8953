/*
 * Shows the user's archived dates from the server in a single-column list and lets the user open
 * one for editing. The list is fetched on every resume and again four seconds after a
 * pull-to-refresh. Each successful reply builds a new adapter and stores the server's limit and
 * isnext paging values, and limit is sent back on the next fetch. Alongside this, the screen gets
 * the device's coordinates by asking for permission, opening location settings or requesting one
 * fresh fix as needed, and passes whatever coordinates it holds to the adapter when the list is
 * built. A tap with action 1 records the date's id, position and template flag, which the edit
 * sheet and the delete request both read.
 */
package com.lanvalor.app.ui.date;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.ArchiveDateAdapter;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.date.DateListData1;
import com.lanvalor.app.modal.date.DateListModal1;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;
import java.util.List;

import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.extra.header.ClassicHeader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchivedDatesActivity extends PermissionActivity implements ArchiveDateAdapter.OnItemClickListener, OnDialogConfirmClickListener {
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.no_txt)
    LinearLayout no_txt;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.txt_other)
    TextView txt_other;

    /**
     * Replaced wholesale by each successful fetch, and the adapter is built around this same list.
     */
    List<DateListModal1> dataList;
    ArchiveDateAdapter dateAdapter;
    private Dialog mProgressDialog;
    /**
     * Bound to the thread that creates the activity, so refresh runnables run on the UI thread.
     */
    private final Handler refreshHandler = new Handler();

    boolean isTemplate,isnext = false;
    /**
     * Paging value echoed to the server; it starts at 0 and is overwritten by the limit in each
     * successful reply.
     */
    int limit = 0;
    /**
     * Both fields hold this activity, and listener is passed to every new adapter.
     */
    ArchiveDateAdapter.OnItemClickListener listener = this;
    OnDialogConfirmClickListener listener1 = this;
    /**
     * Selection written by onItemClick; an empty id and position -1 mean no date is selected.
     */
    String dateId = "";
    int datePos = -1;

    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request code matched in onRequestPermissionsResult to recognise this screen's permission
     * request.
     */
    int PERMISSION_ID = 44;
    /**
     * Null until a location fix arrives. They are passed to the adapter as they stand when the
     * list is built, so a fix that arrives later only shows after the next fetch.
     */
    Double latitudeTextView, longitTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archived_dates);
        ButterKnife.bind(this);

        // The client must exist before getLastLocation, which uses it right away.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        getLastLocation();

        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());

        txt_other.setVisibility(View.GONE);
        txt_other.setText("");
        txt_other.setTextSize(14);
        txt_hometitle.setTextSize(16);
        txt_hometitle.setText(getString(R.string.archive_date));
        final SmoothRefreshLayout refreshLayout = (SmoothRefreshLayout) findViewById(R.id.smoothRefreshLayout);
        refreshLayout.setMode(4);
        refreshLayout.setHeaderView(new ClassicHeader(this));
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // The fetch only starts after a 4000 ms delay, and refreshComplete is called
                // straight after queuing it, so the refresh indicator closes without waiting for
                // the reply.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reuses the limit saved from the last reply.
                        getDate(limit);
                        refreshLayout.refreshComplete();
                    }
                }, 4000);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops a pending refresh so it cannot fetch or touch views after the activity is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // On the first resume the progress dialog is created; later resumes dismiss the existing
        // one before fetching again.
        if (mProgressDialog == null) {
            mProgressDialog = Utils.callTransparentDialog(this);
        } else {
            mProgressDialog.dismiss();
        }
        // Runs on every return to the screen, so the list is reloaded after coming back from
        // EditDateActivity.
        getDate(limit);

        // Location is fetched here on resume, in addition to onCreate, but only when permission is
        // already granted and location is turned on.
        if (checkPermissions() && isLocationEnabled()) {
            getLastLocation();
        }
        super.onResume();
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void getDate(int limit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("limit",limit);

        RestClient.getService().getArchiveDate(getUserAuth(), map).enqueue(new Callback<DateListData1>() {
            @Override
            public void onResponse(Call<DateListData1> call, Response<DateListData1> response) {
                if (response.isSuccessful()) {
                    // The dialog is dismissed on every outcome, including failure, before anything
                    // else is shown.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(ArchivedDatesActivity.this);

                    DateListData1 modal = response.body();
                    // Status 200 in the body hides the empty-state view; any other status shows it
                    // and keeps the old adapter.
                    if (modal.statusCode == 200) {
                        no_txt.setVisibility(View.GONE);
                        ArchivedDatesActivity.this.limit = modal.getLimit();
                        isnext = modal.isIsNext();
                        dataList = modal.getData();

                        // A fresh adapter is built for each reply with the string "all" and the
                        // current coordinates, rather than updating the old one.
                        dateAdapter = new ArchiveDateAdapter(ArchivedDatesActivity.this, dataList,
                                listener,"all",latitudeTextView,longitTextView);
                        mRecyclerview.setAdapter(dateAdapter);

                    }else{
                        no_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    no_txt.setVisibility(View.VISIBLE);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(ArchivedDatesActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<DateListData1> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(ArchivedDatesActivity.this, t);
                    // Only a failure that was not cancelled shows the empty-state view.
                    no_txt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests getMyDates with the given limit. Only the paging fields are read from the reply,
     * and the adapter is redrawn over the list it already holds.
     */
    private void getMoreDateData(int limit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("limit",limit);

        RestClient.getService().getMyDates(getUserAuth(), map).enqueue(new Callback<DateListData1>() {
            @Override
            public void onResponse(Call<DateListData1> call, Response<DateListData1> response) {
                if (response.isSuccessful()) {
                    DateListData1 modal = response.body();
                    if (modal.statusCode == 200) {
                        ArchivedDatesActivity.this.limit = modal.getLimit();
                        isnext = modal.isIsNext();

                        // The redraw is skipped while the held list is empty.
                        if(dataList.size()!=0) {
                            dateAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<DateListData1> call, Throwable t) {

                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(ArchivedDatesActivity.this, t);
                }
            }
        });
    }

    @Override
    public void onItemClick(DateListModal1 ItemList, int position,int action ) {

        // The selection is cleared on every click, so an action other than 1 leaves no date
        // selected.
        dateId = "";
        datePos = -1;
        if (action == 1) {

            // Action 1 records the tapped date's id, list position and template flag before
            // opening the sheet that reads them.
            dateId = ItemList.getId();
            datePos = position;
            isTemplate = ItemList.isTemplate();
            AlertDate();
        }
    }

    public void AlertDate() {

        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.CustomDialog);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_unarchive, null);
        dialog.setContentView(dialogView);
        dialog.show();
        TextView txt_cancel = (TextView) dialogView.findViewById(R.id.txt_cancel);
        TextView txt_editdate = (TextView) dialogView.findViewById(R.id.txt_editdate);


        // Cancel only closes the sheet, and the selection stays as recorded.
        txt_cancel.setOnClickListener(v -> dialog.dismiss());

        txt_editdate.setOnClickListener(v -> {
            // Opens the editor with the recorded date id, page 1 and the template flag.
            Intent intent = new Intent(ArchivedDatesActivity.this, EditDateActivity.class);
            intent.putExtra("dateId",dateId);
            intent.putExtra("pageNo",1);
            intent.putExtra("isTemplate",isTemplate);
            startActivity(intent);
            dialog.dismiss();
        });

    }

    @Override
    public void onDialogConfirmClick(Activity activity) {
        // Deletes whatever date the last action-1 click selected.
        deleteDtae(dateId,datePos);
    }

    private void deleteDtae(String dateId, int datePos) {
        // If the progress dialog is showing it is dismissed here; otherwise a new one is created
        // before the request is sent.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        } else {
            mProgressDialog = Utils.callTransparentDialog(this);
        }

        HashMap<String, Object> map = new HashMap<>();
        // The request body is a JSON object with the single key dateId.
        map.put("dateId", dateId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(map)).toString());
        RestClient.getService().deleteDate(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(ArchivedDatesActivity.this);

                    ApiResponse modal = response.body();
                    if (modal.statusCode == 200) {

                        // On status 200 the row is removed from the adapter's own list at the
                        // recorded position, and then the whole list is redrawn.
                        dateAdapter.ItemList.remove(datePos);
                        dateAdapter.notifyDataSetChanged();

                    } else {
                        // Other statuses show the server's messages text and leave the list
                        // unchanged.
                        Utils.showMessageDialog(ArchivedDatesActivity.this, "", modal.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(ArchivedDatesActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(ArchivedDatesActivity.this, t);
                }
            }
        });
    }

    /*
     * Location direction code
     * */

    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Receives the single fix requested by requestNewLocationData and stores it in the
            // coordinate fields; it does not rebuild the list.
            Location mLastLocation = locationResult.getLastLocation();

            latitudeTextView = mLastLocation.getLatitude();
            longitTextView = mLastLocation.getLongitude();
            Log.d("ShowLatitude",latitudeTextView.toString());
            Log.d("ShowLong",longitTextView.toString());

        }
    };

    /**
     * Checks permission first, then whether a provider is on, and only then asks for the last
     * known location; each failed check takes its own branch.
     */
    private void getLastLocation() {
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                mFusedLocationClient.getLastLocation().addOnCompleteListener(
                        new OnCompleteListener<Location>() {
                            @Override
                            public void onComplete(@NonNull Task<Location> task) {
                                // A failed task is treated like a missing location, so both cases
                                // fall back to requesting one fresh fix.
                                Location location = task.isSuccessful() ? task.getResult() : null;
                                if (location == null) {
                                    requestNewLocationData();
                                } else {

                                    latitudeTextView = location.getLatitude();
                                    longitTextView = location.getLongitude();

                                }
                            }
                        }
                );
            } else {
                // With location off, the user is sent to the system location settings; on return,
                // onResume tries again if location is now on and permission is held.
                Toast.makeText(this, "Please turn on your location...", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        } else {
            // The result comes back through onRequestPermissionsResult with PERMISSION_ID.
            requestPermissions();
        }
    }

    /**
     * The missing-permission lint warning is suppressed because the only caller reaches this
     * method after checkPermissions returned true.
     */
    @SuppressLint("MissingPermission")
    private void requestNewLocationData() {

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Interval values are in milliseconds, and with setNumUpdates(1) the request delivers one
        // fix and then stops by itself.
        mLocationRequest.setInterval(5);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);

        // The client is fetched again. Updates are delivered on the calling thread's looper, which
        // here is the main thread because Task completion listeners run there.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.myLooper()
        );
    }


    private boolean checkPermissions() {
        // Both coarse and fine location must be granted; either one alone counts as not granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},PERMISSION_ID
        );
    }

    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either the GPS or the network provider is enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass. grantResults is not read; the permission
        // state is checked afresh instead.
        if (requestCode == PERMISSION_ID) {
            // Location is fetched only when both coarse and fine permissions are granted.
            if (checkPermissions()) {
                getLastLocation();
            }
        }
    }


}
