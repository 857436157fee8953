/*
 * Shows date templates fetched from the server for one page, filtered on the device into one of
 * three categories chosen by tabs, then narrowed by text typed in the search box. onCreate binds
 * views, starts a location lookup and calls ClickTabListener, which sets up the list, search box
 * and pull-to-refresh and sends the first request. getTemplateData keeps the full response in
 * dataList, then FilterData builds dataTypeList for the current type and installs a new adapter
 * carrying whatever latitude and longitude are known at that moment. The coordinates arrive
 * asynchronously from getLastLocation or the one-shot callback, so an adapter built before them
 * gets nulls. Tapping a template opens TemplatePreviewActivity.
 */
package com.lanvalor.app.ui.date.template;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.TemplateDateAdapter;
import com.lanvalor.app.modal.date.TemplateDateData;
import com.lanvalor.app.modal.date.TemplateDateModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.extra.header.ClassicHeader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateTemplateListActivity extends PermissionActivity implements TemplateDateAdapter.OnItemClickListener, Serializable {
    @BindView(R.id.imageViewleft1)
    ImageView imageViewleft1;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.txt_active)
    TextView txt_active;
    @BindView(R.id.txt_cultural)
    TextView txt_cultural;
    @BindView(R.id.txt_dianing)
    TextView txt_dianing;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.no_txt)
    TextView no_txt;
    /**
     * The adapter receives this activity as its click listener through this field, so onItemClick
     * handles taps on list rows.
     */
    TemplateDateAdapter.OnItemClickListener listener=this;
    boolean isnext=false;
    @BindView(R.id.edt_search)
    AutoCompleteTextView edt_search;
    /**
     * Current category, starting at "Active"; it is sent as the "search" parameter and matched
     * case-insensitively in FilterData, so it must be one of the three tab strings.
     */
    String type="Active";
    /**
     * Page number sent to the server; nothing shown here changes it from 1.
     */
    int limit=1;
    @BindView(R.id.main)
    LinearLayout main;
    TemplateDateAdapter templateDateAdapter;
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Nullable Double, null until a location fix arrives; it is passed as-is to every adapter
     * built.
     */
    Double latitudeTextView;
    Double longitTextView;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * requestPermissions.
     */
    int PERMISSION_ID = 44;
    /**
     * Full list from the last successful response, null before one arrives; FilterData returns
     * early while it is null, so tab taps before loading do nothing.
     */
    List<TemplateDateModal> dataList;
    private Dialog mProgressDialog;
    /**
     * Keeps the settings screen from opening more than once, since getLastLocation also runs from
     * every onResume and would otherwise reopen it on each return while location stays off.
     */
    private boolean locationSettingsOpened = false;
    /**
     * Created with the thread's looper; onDestroy clears its pending refresh runnable.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Subset of dataList for the current category, which is the list the adapter shows and
     * filters.
     */
    List<TemplateDateModal> dataTypeList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_template_list);
        ButterKnife.bind(this);
        // The client must exist before getLastLocation runs and before onDestroy removes updates
        // through it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        getLastLocation();
        ClickTabListener();
    }
    @Override
    public void ClickTabListener() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setHasFixedSize(true);
        imageViewleft1.setVisibility(View.VISIBLE);
        txt_hometitle.setText(getString(R.string.pick_a_template));
        mProgressDialog= Utils.callTransparentDialog(DateTemplateListActivity.this);
        getTemplateData(limit,type);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consuming the search action stops any further handling; filtering is driven by
                // text changes instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Empty or whitespace-only text hides the box and brings back the search icon,
                // undoing what tapping imageViewleft1 did.
                if(s.toString().trim().length()==0){
                    imageViewleft1.setVisibility(View.VISIBLE);
                    edt_search.setVisibility(View.GONE);
                }else
                {
                    imageViewleft1.setVisibility(View.GONE);
                    edt_search.setVisibility(View.VISIBLE);
                }
                // dataTypeList only becomes non-empty in FilterData, which installs
                // templateDateAdapter at the same time, so the adapter exists whenever the filter
                // runs.
                if(dataTypeList != null && dataTypeList.size() > 0){
                    templateDateAdapter.getFilter().filter(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final SmoothRefreshLayout refreshLayout = findViewById(R.id.smoothRefreshLayout);
        refreshLayout.setMode(4);
        ClassicHeader header = new ClassicHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // After a fixed 4000 ms delay the same page and category are requested again, and
                // the refresh indicator ends at once rather than when the response arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTemplateData(limit,type);
                        refreshLayout.refreshComplete();
                    }
                }, 4000);
            }
        });
    }
    @OnClick({R.id.imageViewleft1,R.id.txt_active,R.id.txt_cultural,R.id.txt_dianing,R.id.img_back})
    public void onClick(View view){ switch (view.getId()) {
        case R.id.img_back:
            finish();
            break;
        case R.id.imageViewleft1:
            imageViewleft1.setVisibility(View.GONE);
            edt_search.setVisibility(View.VISIBLE);
            break;
        case R.id.txt_active:
            type="Active";
            clearAndChangeBg(txt_active);
            FilterData("Active");
            break;
        case R.id.txt_cultural:
            type="cultural";
            clearAndChangeBg(txt_cultural);
            FilterData("cultural");
            break;
        case R.id.txt_dianing:
            type="Dianing";
            clearAndChangeBg(txt_dianing);
            FilterData("Dianing");
            break;
        default:
            break;
    }
    }

    /**
     * Sends the page number and category; on success the data is kept and shown through
     * FilterData, and on any failure no_txt is made visible and the dialog dismissed.
     */
    private void getTemplateData(int id, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", id);
        map.put("search", type);
        RestClient.getService().getTemplate(getUserAuth(), map).enqueue(new Callback<TemplateDateData>() {
            @Override
            public void onResponse(Call<TemplateDateData> call, Response<TemplateDateData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(DateTemplateListActivity.this);
                    TemplateDateData data = response.body();
                    // A successful load shows the subset of the currently selected category. The
                    // adapter built just below is replaced at once by FilterData.
                    if (data.statusCode == 200) {
                        no_txt.setVisibility(View.GONE);
                        dataTypeList=new ArrayList<>();
                        dataList=data.getData();
                        Log.d("Latlnghim2",latitudeTextView+" "+longitTextView);
                        templateDateAdapter = new TemplateDateAdapter(DateTemplateListActivity.this, dataTypeList, listener,DateTemplateListActivity.this.type,latitudeTextView,longitTextView);
                        mRecyclerview.setAdapter(templateDateAdapter);
                        // Uses the activity's type field, not the parameter, so a tab chosen while
                        // the request was in flight decides which subset appears.
                        FilterData(DateTemplateListActivity.this.type);
                    } else {
                        // A status code other than 200 inside a successful HTTP response shows the
                        // server message both inline and in a dialog.
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(data.messages);
                        Utils.showMessageDialog(DateTemplateListActivity.this,"",data.messages);
                    }
                } else {
                    // An HTTP error shows no_txt with whatever text it already holds, plus a
                    // generic server error dialog.
                    no_txt.setVisibility(View.VISIBLE);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(DateTemplateListActivity.this,"", ApiError.SERVER_ERROR);
                }
            }
            @Override
            public void onFailure(Call<TemplateDateData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call only dismisses the dialog; errors are reported for other
                // failures.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateTemplateListActivity.this, t);
                    no_txt.setVisibility(View.VISIBLE);
                    if (t instanceof ConnectException) {
                    }
                }
            }
        });
    }

    /**
     * Requests a page like getTemplateData but without the progress dialog or error messages; a
     * non-empty result replaces dataList and notifies the current adapter.
     */
    private void getMoreTemplateData(int id, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", id);
        map.put("search", type);
        RestClient.getService().getTemplate(getUserAuth(), map).enqueue(new Callback<TemplateDateData>() {
            @Override
            public void onResponse(Call<TemplateDateData> call, Response<TemplateDateData> response) {
                if (response.isSuccessful()) {
                    TemplateDateData data = response.body();
                    if (data.statusCode == 200) {
                        dataList=data.getData();
                        if (dataList.size() != 0) {
                            templateDateAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<TemplateDateData> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateTemplateListActivity.this, t);
                    if (t instanceof ConnectException) {
                    }
                }
            }
        });
    }
    @Override
    public void onItemClick(TemplateDateModal templateDateModal, int position, int view) {
        Intent previewIntent = new Intent(DateTemplateListActivity.this, TemplatePreviewActivity.class);
        previewIntent.putExtra("data",templateDateModal);
        previewIntent.putExtra("pageNo",0);
        previewIntent.putExtra("type",type);
        startActivity(previewIntent);
    }
    /**
     * The tapped tab gets basic_rectangle and the other two button_sadow; an id matching none of
     * the three changes nothing.
     */
    public void clearAndChangeBg(TextView v){
        if(v.getId()==R.id.txt_active){
            txt_active.setBackgroundResource(R.drawable.basic_rectangle);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
        }else if(v.getId()==R.id.txt_cultural){
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
        }else if(v.getId()==R.id.txt_dianing){
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);
        }
    }
    /**
     * Nothing changes until dataList holds a successful response. Each template is added at
     * most once, because only one branch can match the given type. An empty result shows no_txt.
     */
    public void FilterData(String type ) {
        if (dataList == null) {
            return;
        }
        dataTypeList=new ArrayList<>();
        // Each template lands in at most one branch. Example with type "CULTURAL": a template both
        // active and cultural fails the first test on type, passes the second and is added; a
        // dining-only one is skipped; a cultural-only one is added, giving two rows.
        for (int j=0;j<dataList.size();j++){
            if(dataList.get(j).isActive() && type.equalsIgnoreCase("Active")){
                dataTypeList.add(dataList.get(j));
            }else if(dataList.get(j).isCulture() && type.equalsIgnoreCase("cultural")){
                dataTypeList.add(dataList.get(j));
            }else if(dataList.get(j).isDining() && type.equalsIgnoreCase("Dianing")){
                dataTypeList.add(dataList.get(j));
            }
        }
        if(dataTypeList.size()==0){
            no_txt.setVisibility(View.VISIBLE);
        }else {
            no_txt.setVisibility(View.GONE);
        }
        // A new adapter is built on every call with the coordinates known now, rather than
        // updating the previous one.
        templateDateAdapter = new TemplateDateAdapter(DateTemplateListActivity.this, dataTypeList, listener,type,latitudeTextView,longitTextView);
        mRecyclerview.setAdapter(templateDateAdapter);
    }
    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        // There are three outcomes: without permission, permission is requested; with location
        // services off, the settings screen opens once; otherwise the last known location is used, with
        // one fresh fix requested if that is null.
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                mFusedLocationClient.getLastLocation().addOnCompleteListener(
                        new OnCompleteListener<Location>() {
                            @Override
                            public void onComplete(Task<Location> task) {
                                // A failed task is treated like a missing cached location, so both
                                // fall back to a fresh request.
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
            } else if (!locationSettingsOpened) {
                locationSettingsOpened = true;
                Toast.makeText(this, "Please turn on your location...", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        } else {
            requestPermissions();
        }
    }
    @SuppressLint("MissingPermission")
    private void requestNewLocationData() {
        // High accuracy with a 5 ms interval, a fastest interval of 0 and a single update asks for
        // one quick fix; after that one update no more are delivered.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);
        // Replaces the client created in onCreate; onDestroy removes the callback through this
        // newer instance.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.myLooper()
        );
    }
    /**
     * Only stores the coordinates; the list is not rebuilt, so adapters already installed keep
     * their old values until FilterData runs again.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location mLastLocation = locationResult.getLastLocation();

            latitudeTextView = mLastLocation.getLatitude();
            longitTextView = mLastLocation.getLongitude();
            Log.d("ShowLatitude",latitudeTextView.toString());
            Log.d("ShowLong",longitTextView.toString());

        }
    };
    private boolean checkPermissions() {
        // Either coarse or fine location being granted is enough.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Asks for both permissions; the result returns to onRequestPermissionsResult under
     * PERMISSION_ID.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ID);
    }

    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as location enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ID) {
            // Location is retried only when checkPermissions accepts the granted permissions.
            if (checkPermissions()) {
                getLastLocation();
            }
        }
    }
    @Override
    public void onResume() {
        // Retries location after returning from the settings screen or a permission dialog;
        // because onCreate also called getLastLocation, the first resume starts a second lookup.
        super.onResume();
        if (checkPermissions()) {
            getLastLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending refresh runnable keeps it from requesting data or touching the
        // layout after destruction, and the location callback is detached from the client.
        refreshHandler.removeCallbacksAndMessages(null);
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }
}
