/*
 * Shows other users in a three-column grid. The list is loaded from the server in one of three
 * modes picked by tabs, and a toolbar search field filters the loaded list through the adapter.
 * Setup is chained: onCreateView posts device details, a 200 reply fetches the subscription plan,
 * and that reply calls clickListener to wire up the grid, search, location and pull-to-refresh.
 * onResume, the tabs and pull-to-refresh call getUser, which builds a new adapter from each
 * response. onItemClick uses the cached subscription and each user's connection state to open a
 * match request, a chat, a profile or an upgrade prompt.
 */
package com.lanvalor.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.MatchRequest.MatchRequestActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.OnlineUserAdapter;
import com.lanvalor.app.gps.GPSTracker;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.DateUser.OnlineUserData;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.modal.date.DateListData;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.date.StatData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.ui.login.LoginActivity;
import com.lanvalor.app.ui.matches.ChatRoomActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.BoostPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.io.IOException;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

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
 * The fragment is its own adapter item listener and its own dialog confirm listener. The listener
 * and listener1 fields both end up holding this instance, and listener is handed to every
 * OnlineUserAdapter that getUser creates.
 */
public class BrowseUserFragment extends SupportFragment implements OnlineUserAdapter.OnItemClickListener, OnDialogConfirmClickListener {
    /**
     * These views come from the fragment's own inflated layout and are filled by ButterKnife.bind
     * in onCreateView. They stay null until that call, so nothing that touches them can run before
     * it.
     */
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.no_txt)
    LinearLayout no_txt;
    @BindView(R.id.txt_active)
    TextView txt_active;
    @BindView(R.id.txt_cultural)
    TextView txt_cultural;
    @BindView(R.id.txt_dianing)
    TextView txt_dianing;
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout refreshLayout;
    /**
     * Each successful user list response overwrites these from data.isIsNext and data.getLimit.
     * They start as false and 0 for a new fragment.
     */
    boolean isnext = false;
    int limit = 0;
    /**
     * Holds the current list mode, compared case-insensitively. "All" and "Nearme" pick their own
     * endpoints in getUser, and any other value goes to the online endpoint. The initial "Active"
     * matches none of onResume's tab branches, so no tab is highlighted until clickListener
     * switches the mode to "Online".
     */
    String type = "Active";
    /**
     * Each successful getUser or getMoreDateData response replaces this list with the response's
     * data. The search watcher filters only when it is non-null and non-empty.
     */
    List<OnlineUserModal> dataList;
    /**
     * getUser builds a new adapter from each 200 response, but only when the stored subscription
     * has a plan. Otherwise the grid keeps whatever adapter it had.
     */
    OnlineUserAdapter dateAdapter;
    OnlineUserAdapter.OnItemClickListener listener;
    OnDialogConfirmClickListener listener1;
    /**
     * These toolbar views are looked up on the host activity rather than on the fragment layout.
     * The activity's layout must contain these ids, and the visibility changes made here stay on
     * the activity's views.
     */
    ImageView img_search1;
    ImageView img_search;
    ImageView img_cross;
    TextView txt_hometitle;
    AutoCompleteTextView edt_search;
    LinearLayout spndateType;
    /**
     * These record the last user for whom onItemClick opened a match request. onDialogConfirmClick
     * and the two match dialogs read them later, and userId is the empty string if no such click
     * has happened yet.
     */
    String userId = "", userName;
    int userposition = 0;
    OnlineUserModal useritem;
    /**
     * This request code goes to requestPermissions and is matched in onRequestPermissionsResult.
     * Any other code reaching that callback is ignored.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * These coordinates stay at 0.0 until clickListener gets a non-zero fix, and every user list
     * request sends them. Loads that run before that point, such as the first onResume, send 0.0
     * for both.
     */
    double lng = 0.0;
    double lat = 0.0;
    AppSettings appSettings;
    /**
     * regid holds the push token read in onCreateView. currentdate is filled only after a 200
     * reply to the device token update.
     */
    String regid = "", currentdate = "", titleFreeTrial = "", bodyFreeTrial = "", titlePref = "", bodyPref = "", titleComp = "", bodyComp = "";
    Intent intentFreeTrial, intentComp, intentPref;
    int pageNoFreeTrial = 10000, pageNoComp = 10000, pageNoPref = 10000;
    /**
     * onCreateView fills these from the device configuration, and updateDeviceToken sends them.
     */
    String os_version, device_model, country, device_id, go = "Yes";
    /**
     * Only a 200 reply in getSubscriptionPlan sets this. onItemClick reads its plan's package id
     * and friend request count, so it must be set before any grid item is tapped.
     */
    Stat subscription;
    /**
     * This is a transparent dialog built by Utils and replaced in several places. Most callbacks
     * check isShowing before dismissing it, and onStop and postEffort dismiss it unconditionally.
     */
    private Dialog mProgressDialog;
    /**
     * This handler runs the delayed pull-to-refresh reload. It is tied to the view lifetime
     * through onDestroyView.
     */
    private final Handler refreshHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's setup hook, which is empty here, runs before inflation. postEffort runs
        // as the last step before returning the view.
        this.preEffort();
        View view = inflater.inflate(R.layout.fragment_browseuser, container, false);
        this.intentFreeTrial = new Intent();
        this.intentComp = new Intent();
        this.intentPref = new Intent();
        this.listener = BrowseUserFragment.this;
        this.listener1 = BrowseUserFragment.this;
        // Entering this screen switches the shared toolbar into browse mode: the tab selector and
        // search icon are shown, and the title and the other search icon are hidden.
        img_search1 = getActivity().findViewById(R.id.img_search1);
        img_search = getActivity().findViewById(R.id.img_search);
        edt_search = getActivity().findViewById(R.id.edt_search);
        txt_hometitle = getActivity().findViewById(R.id.txt_hometitle);
        spndateType = getActivity().findViewById(R.id.spndateType);
        img_cross = getActivity().findViewById(R.id.img_cross);
        spndateType.setVisibility(View.VISIBLE);
        img_search1.setVisibility(View.VISIBLE);
        txt_hometitle.setVisibility(View.GONE);
        img_search.setVisibility(View.GONE);
        // Binding has to follow inflation because ButterKnife resolves the ids inside the view
        // just inflated.
        ButterKnife.bind(BrowseUserFragment.this, view);
        this.appSettings = new AppSettings(getActivity());
        if (appSettings == null) {
            appSettings = new AppSettings(getActivity());
        } else {
            appSettings.getString("CallSubscriptionApi").equalsIgnoreCase("Yes");
        }
        // The token can be null if Firebase has not generated one yet, and it is then sent as is
        // in the device signature request.
        this.regid = FirebaseInstanceId.getInstance().getToken();
        // Configuration.getLocales exists only from API 24, so older versions read the single
        // locale field. Both give the primary locale's country code, for example "US".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.country = getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            this.country = getResources().getConfiguration().locale.getCountry();
        }
        // The platform's ANDROID_ID string identifies the device in the device signature request.
        this.device_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        this.device_model = Build.MANUFACTURER;
        this.os_version = Build.VERSION.RELEASE;
        // postEffort dismisses this dialog at the end of this method.
        this.mProgressDialog = Utils.callTransparentDialog(getActivity());
        // This starts the setup chain. The device token reply calls getSubscriptionPlan, and its
        // 200 reply calls clickListener, so the grid, search and location are wired only after
        // both round trips succeed.
        this.updateDeviceToken();
        this.postEffort();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending runnable and message on this handler, including a
        // refresh still inside its 3-second delay. Without it, that refresh would call
        // refreshComplete and getUser on a destroyed view.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Posts a one-entry "filter" map with the user's auth. On status 200 it caches the plan both
     * in the field and in AppSettings, may show a one-time plan dialog, and then calls
     * clickListener. A non-200 status shows the server message, and an HTTP error shows a generic
     * server error.
     */
    private void getSubscriptionPlan() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("filter", "filter");
        RestClient.getService().getSubscriptionPlan(getUserAuth(), map).enqueue(new Callback<StatData>() {
            @Override
            public void onResponse(@NonNull Call<StatData> call, @NonNull Response<StatData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog == null) {
                        mProgressDialog = Utils.callTransparentDialog(getActivity());
                    }
                    StatData data = response.body();
                    if (data.statusCode == 200) {
                        if (appSettings == null) {
                            appSettings = new AppSettings(getActivity());
                        }
                        subscription = data.getStat();
                        appSettings.saveSubscription(data.getStat());
                        // The prompt shows only when the "SubscriptionTaken" flag reads "True" and
                        // the plan's package id is "5". For example, with the flag True, package
                        // "5" and isFirstPurchase false, the expired dialog appears; with
                        // isFirstPurchase true, the buy alert appears instead.
                        if (getActivity() != null
                                && appSettings.getString("SubscriptionTaken").equalsIgnoreCase("True")
                                && data.getStat().getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                            if(!data.getStat().getIsFirstPurchase()) {
                                showAlertDialogExpired();
                            }else{
                                showBuyAlert();
                            }
                            // Resetting the flag makes the prompt show once, until something else
                            // stores "True" again. The reset runs only inside this branch, so
                            // other package ids leave the flag as it was.
                            appSettings.saveString("SubscriptionTaken", "False");
                        }
                        // appSettings was made non-null a few lines above, so every 200 reply
                        // reaches clickListener.
                        if (appSettings!= null) {
                            clickListener();
                        }
                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Utils.showMessageDialog(getActivity(), "", data.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(@NonNull Call<StatData> call, @NonNull Throwable t) {
                // Canceled calls end quietly after the dialog is dismissed. Any other failure is
                // logged and handed to ApiError, which receives the activity and the throwable.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }

    @Override
    public void preEffort() {

    }

    @Override
    public void postEffort() {
        // dismiss on a dialog that is not showing does nothing. The null guard makes sure a dialog
        // exists before the call.
        if (mProgressDialog == null) {
            mProgressDialog = Utils.callTransparentDialog(getActivity());
        }
        mProgressDialog.dismiss();
    }

    @Override
    public void clickListener() {
        // A span of 3 puts items three to a row, so item positions 0–2 form the first row.
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 3);
        mRecyclerview.setLayoutManager(mLayoutManager1);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The last visible position equals the adapter's last index at the bottom of the
                // list. For example, with 30 items the bottom is reached when position 29 is
                // visible. The adapter must exist by the time the user scrolls.
                if (((GridLayoutManager) mLayoutManager1).findLastVisibleItemPosition() == (dateAdapter.getItemCount() - 1)) {
                    //scrolled to the bottom
                }
            }
        });
        // This switches the mode to "Online", the value the txt_active tab sets and onResume
        // highlights. Later reloads, including refreshes, use the online endpoint until another
        // tab is chosen.
        this.type = "Online";
        this.mProgressDialog = Utils.callTransparentDialog(getActivity());
        // The dates request goes out with limit 0, search "Online", culture true, and active and
        // dining false. Its reply only dismisses the dialog, redirects to login on status 299, or
        // shows the empty state on failure; the grid is not touched.
        getDate(0, type, true, false, false);
        // Tapping the search icon hides the title, the tab selector and both icons, and shows the
        // text field with its clear button.
        img_search1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_search1.setVisibility(View.GONE);
                img_search.setVisibility(View.GONE);
                txt_hometitle.setVisibility(View.GONE);
                spndateType.setVisibility(View.GONE);
                edt_search.setVisibility(View.VISIBLE);
                img_cross.setVisibility(View.VISIBLE);
            }
        });
        // Empty input puts the toolbar back in browse mode and hides the keyboard. Any other input
        // keeps the search field in place. Each change also passes the text to the adapter's
        // filter.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edt_search.requestFocus();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check trims the text, but afterTextChanged does not. For "   ", this method
                // hides the search field, then afterTextChanged sees length 3 and shows it again
                // while the clear button stays hidden. That is the state left after three spaces
                // are typed.
                if (s.toString().trim().length() == 0) {
                    img_search1.setVisibility(View.VISIBLE);
                    img_search.setVisibility(View.GONE);
                    edt_search.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.VISIBLE);
                    spndateType.setVisibility(View.VISIBLE);
                    img_cross.setVisibility(View.GONE);
                    Utils.hideSoftKeyboard(getActivity());
                } else {
                    img_search.setVisibility(View.GONE);
                    img_search1.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.GONE);
                    spndateType.setVisibility(View.GONE);
                    edt_search.setVisibility(View.VISIBLE);
                }
                // Filtering runs only when there is a non-empty list and an adapter. Typing before
                // the first list arrives changes only the toolbar views. The adapter's Filter
                // decides how the text matches each user.
                if (dataList != null) {
                    if (dataList.size() > 0) {
                        if (dateAdapter != null) {
                            dateAdapter.getFilter().filter(s.toString());
                        }
                    }
                }
                edt_search.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // afterTextChanged runs after onTextChanged for the same edit, so its visibility
                // choices are the ones that remain.
                if (editable.toString().length() == 0) {
                    img_search1.setVisibility(View.VISIBLE);
                    img_search.setVisibility(View.GONE);
                    edt_search.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.VISIBLE);
                    spndateType.setVisibility(View.VISIBLE);
                    img_cross.setVisibility(View.GONE);
                    Utils.hideSoftKeyboard(getActivity());
                } else {
                    img_search.setVisibility(View.GONE);
                    img_search1.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.GONE);
                    spndateType.setVisibility(View.GONE);
                    edt_search.setVisibility(View.VISIBLE);
                }
                if (editable.length() == 0) {
                    img_cross.setVisibility(View.GONE);
                }
                edt_search.requestFocus();
            }
        });
        // The clear button restores browse mode and empties both the search text and the title
        // text. Each setText("") fires the text watcher with empty text, which takes the empty
        // branch and passes "" to the adapter's filter when a list is loaded.
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(getActivity());
                img_search1.setVisibility(View.VISIBLE);
                txt_hometitle.setVisibility(View.VISIBLE);
                spndateType.setVisibility(View.VISIBLE);
                edt_search.setText("");
                edt_search.setVisibility(View.GONE);
                img_cross.setVisibility(View.GONE);
                img_search.setVisibility(View.GONE);
                txt_hometitle.setText("");
                edt_search.setVisibility(View.GONE);
                edt_search.setText("");
                img_search.setVisibility(View.GONE);
                img_search1.setVisibility(View.VISIBLE);
                spndateType.setVisibility(View.VISIBLE);
                img_cross.setVisibility(View.GONE);
            }
        });

        // Location is read only when permission is already granted. Otherwise
        // checkLocationPermission starts a request and this block is skipped, and a later grant
        // does not rerun it. The fields get new values only on the next clickListener call.
        if (getActivity() != null) {
            if (checkLocationPermission()) {
                final GPSTracker mGpsTracker = new GPSTracker(getActivity());
                double lat = mGpsTracker.getLatitude();
                double lng = mGpsTracker.getLongitude();
                if (Utils.checkConnectivity(getActivity())) {
                    // A fix of exactly 0.0, 0.0 is treated as no location. The user sees a toast,
                    // and lat and lng keep their previous values.
                    if (lat == 0.0 && lng == 0.0) {
                        Toast.makeText(getActivity(), getString(R.string.location_problem), Toast.LENGTH_LONG).show();
                    } else {
                        // The locals shadow the fields, so the fields are written only here, after
                        // a non-zero fix and with connectivity.
                        this.lat = lat;
                        this.lng = lng;
                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(getActivity(), Locale.getDefault());
                        try {
                            // At most one result is asked for. An IOException from the geocoder is
                            // logged, and the coordinates already stored are kept.
                            addresses = geocoder.getFromLocation(lat, lng, 1);
                            if (addresses != null && addresses.size() > 0) {
                                String address = addresses.get(0).getAddressLine(0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.internet_connection), Toast.LENGTH_LONG).show();
                }
            }
        }
        this.refreshLayout.setMode(4);
        if (getActivity() != null) {
            ClassicHeader header = new ClassicHeader(getActivity());
            this.refreshLayout.setHeaderView(header);
            // A pull waits 3000 ms on refreshHandler. It then ends the refresh animation and
            // reloads page 0 of the current mode, with the same endpoint choice as the tabs.
            this.refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                @Override
                public void onRefreshBegin(boolean isRefresh) {
                    refreshHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.refreshComplete();
                            getUser(0, type);
                        }
                    }, 3000);
                }

            });
        }
    }

    @Override
    public void onResume() {
        // Highlights the tab for the current mode and reloads page 0 each time the fragment
        // resumes. The dialog is dismissed straight away because getUser only enqueues the request
        // and returns.
        if (type.equalsIgnoreCase("Online")) {
            txt_active.setBackgroundResource(R.drawable.basic_rectangle);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
        } else if (type.equalsIgnoreCase("Nearme")) {
            txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
        } else if (type.equalsIgnoreCase("All")) {
            txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
        }
        mProgressDialog = Utils.callTransparentDialog(getActivity());
        getUser(0, type);
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onResume();
    }

    @OnClick({R.id.txt_active, R.id.txt_cultural, R.id.txt_dianing, R.id.ll_outer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_outer:
                Utils.hideSoftKeyboard(getActivity());
                break;
            case R.id.txt_active:
                Utils.hideSoftKeyboard(getActivity());
                this.type = "Online";
                clearAndChangeBg(txt_active);
                getUser(0, type);
                break;
            case R.id.txt_cultural:
                Utils.hideSoftKeyboard(getActivity());
                this.type = "Nearme";
                clearAndChangeBg(txt_cultural);
                getUser(0, type);
                break;
            case R.id.txt_dianing:
                Utils.hideSoftKeyboard(getActivity());
                this.type = "All";
                clearAndChangeBg(txt_dianing);
                getUser(0, type);
                break;
        }
    }

    @Override
    public void onStop() {
        // Dismissing here keeps the progress window from staying on screen after the fragment
        // stops. A dialog is created first if none exists.
        if (mProgressDialog == null) {
            mProgressDialog = Utils.callTransparentDialog(getActivity());
        }
        mProgressDialog.dismiss();
        super.onStop();
    }

    /**
     * The limit parameter shadows the field of the same name, and the field is not updated here.
     * The callback never reads the response's data, so the call matters only for its status
     * handling.
     */
    private void getDate(int limit, String type, boolean culture, boolean active, boolean dining) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("search", type);
        map.put("culture", culture);
        map.put("active", active);
        map.put("dining", dining);
        RestClient.getService().getNearDates(getUserAuth(), map).enqueue(new Callback<DateListData>() {
            @Override
            public void onResponse(@NonNull Call<DateListData> call, @NonNull Response<DateListData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog == null) {
                        mProgressDialog = Utils.callTransparentDialog(getActivity());
                    }
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(getActivity());
                    DateListData data = response.body();
                    // Status 299 opens the login screen on top of the current activity, as the
                    // other requests here also do. Any other non-200 status only dismisses the
                    // dialog, and 200 does nothing more.
                    if (data.statusCode != 200) {
                        if (data.statusCode == 299) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DateListData> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                    // The empty-state layout is shown only for failures that were not canceled.
                    no_txt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads one page of users for the given mode and shows it in a new adapter. "All" and "Nearme"
     * send the limit, lat and lng map to their own endpoints. Any other mode posts the JSON body
     * to the online endpoint.
     */
    private void getUser(int limit, final String type) {
        final Call<OnlineUserData> alluser;
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("limit", limit);
        map1.put("lat", lat);
        map1.put("lng", lng);
        map1.put("firebase", false);
        // HashMap order decides the key order, so before a location fix the body could read
        // {"firebase":false,"lng":0.0,"limit":0,"lat":0.0}. Only the online branch uses this body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map1).toString());
        if (type.equalsIgnoreCase("All")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("limit", limit);
            map.put("lat", lat);
            map.put("lng", lng);
            alluser = RestClient.getService().getAlluser(getUserAuth(), map);
        } else {
            if (type.equalsIgnoreCase("Nearme")) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("limit", limit);
                map.put("lat", lat);
                map.put("lng", lng);
                alluser = RestClient.getService().getNearuser(getUserAuth(), map);
            } else {
                alluser = RestClient.getService().getOnlineuser(getUserAuth(), body);
            }
        }

        alluser.enqueue(new Callback<OnlineUserData>() {
            @Override
            public void onResponse(@NonNull Call<OnlineUserData> call, @NonNull Response<OnlineUserData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog == null) {
                        mProgressDialog = Utils.callTransparentDialog(getActivity());
                    }
                    // Dismissal is skipped when the fragment is detached, though the response is
                    // still processed below.
                    if (getActivity() != null) {
                        if (mProgressDialog != null) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    }
                    OnlineUserData data = response.body();
                    // A 200 reply hides the empty state, stores the paging values and replaces the
                    // list. The adapter gets mode "all" and the stored plan's package id, which it
                    // may use to decide how items look.
                    if (data.statusCode == 200) {
                        dataList = new ArrayList<>();
                        no_txt.setVisibility(View.GONE);
                        BrowseUserFragment.this.limit = data.getLimit();
                        isnext = data.isIsNext();
                        dataList = data.getData();
                        // Only a literal "online" mode, in any case, refreshes the stored plan.
                        // The initial "Active" reaches the online endpoint too, but does not save
                        // the plan.
                        if (type.equalsIgnoreCase("online")) {
                            appSettings.saveSubscriptionPlan(data.getSubscriptionPlan());
                        }
                        // The stored subscription must be non-null here. When it has no plan, the
                        // new list is kept in dataList but not shown, and the grid keeps its
                        // previous adapter.
                        if (appSettings.getSubscription().getSubscriptionPlan() != null) {
                            dateAdapter = new OnlineUserAdapter(getActivity(), dataList, listener, "all", appSettings.getSubscription().getSubscriptionPlan().getPackageId());
                            mRecyclerview.setAdapter(dateAdapter);
                        }
                    } else {
                        if (data.statusCode == 299) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            no_txt.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // An HTTP error status shows both the empty state and a generic server error
                    // dialog.
                    no_txt.setVisibility(View.VISIBLE);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(@NonNull Call<OnlineUserData> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                    no_txt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads a page into the existing adapter instead of building a new one. Here "online" is
     * checked first and any mode other than "All" goes to the nearby endpoint. For example,
     * "Active" fetches nearby users here but online users in getUser.
     */
    private void getMoreDateData(int limit, String type) {
        final Call<OnlineUserData> onlineuser;
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("limit", limit);
        map1.put("lat", lat);
        map1.put("lng", lng);
        map1.put("firebase", false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map1).toString());
        if (type.equalsIgnoreCase("online")) {
            onlineuser = RestClient.getService().getOnlineuser(getUserAuth(), body);
        } else {
            if (type.equalsIgnoreCase("All")) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("limit", limit);
                map.put("lat", lat);
                map.put("lng", lng);
                onlineuser = RestClient.getService().getAlluser(getUserAuth(), map);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("limit", limit);
                map.put("lat", lat);
                map.put("lng", lng);
                onlineuser = RestClient.getService().getNearuser(getUserAuth(), map);
            }
        }
        onlineuser.enqueue(new Callback<OnlineUserData>() {
            @Override
            public void onResponse(@NonNull Call<OnlineUserData> call, @NonNull Response<OnlineUserData> response) {
                if (response.isSuccessful()) {
                    OnlineUserData data = response.body();
                    if (data.statusCode == 200) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        BrowseUserFragment.this.limit = data.getLimit();
                        isnext = data.isIsNext();
                        // dataList is replaced by the response's list. notifyDataSetChanged runs
                        // only when that list is non-empty, and dateAdapter must already exist by
                        // then.
                        dataList = data.getData();
                        if (dataList.size() != 0) {
                            dateAdapter.notifyDataSetChanged();
                        }
                    } else if (data.statusCode == 299) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OnlineUserData> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }

    /**
     * The chosen tab gets basic_rectangle and the other two get button_sadow. A view with any
     * other id changes nothing.
     */
    public void clearAndChangeBg(TextView view) {
        if (view.getId() == R.id.txt_active) {
            txt_active.setBackgroundResource(R.drawable.basic_rectangle);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
        } else if (view.getId() == R.id.txt_cultural) {
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
        } else if (view.getId() == R.id.txt_dianing) {
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);
        }
    }

    @Override
    public void onItemClick(final OnlineUserModal useritem, int pos, int clickType) {
        if (clickType == 1) {
            if (subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6") || subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                if (useritem.isProfileShow()) {
                    // Under package "5" or "6", a friend request count of 5 lets the tap through,
                    // while 6 or more makes the tap do nothing, with no message.
                    if (subscription.getTotalFriendRequest() < 6) {
                        if (useritem.getIsConnect() == 0) {
                            // Positions 0–29, the first 30 items, can open a match request. A tap
                            // on position 30 or later does nothing.
                            if (pos <= 29) {
                                this.userposition = pos;
                                this.userId = useritem.getId();
                                this.userName = useritem.getFirstName();
                                // These fields are saved before the screen opens so that
                                // onDialogConfirmClick and the match dialogs can reuse this user.
                                this.useritem = useritem;

                                Intent intent = new Intent(getActivity(), MatchRequestActivity.class);
                                intent.putExtra("id", userId);
                                intent.putExtra("useritem", this.useritem);
                                intent.putExtra("pageNo", 20);
                                startActivity(intent);
                            }
                        } else {
                            if (useritem.getIsConnect() == 2) {
                                if (pos <= 29) {
                                    alreadysent();
                                }
                            } else if (useritem.getIsConnect() != 3) {
                                Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
                                intent.putExtra("userId", useritem.getId());
                                intent.putExtra("user_name", useritem.getFirstName());
                                // The chat screen gets the first image URL, so the user's image
                                // list must have at least one entry. The user's id is passed as
                                // both the user id and the room id.
                                intent.putExtra("user_Image", useritem.getImageURLs().get(0).getImageUrl());
                                intent.putExtra("roomId", useritem.getId());
                                intent.putExtra("blockStatus", useritem.getBlockStatus());
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    showBuyAlert();

                }
            } else {
                if (useritem.getIsConnect() == 0) {
                    this.userposition = pos;
                    this.userId = useritem.getId();
                    this.userName = useritem.getFirstName();
                    this.useritem = useritem;

                    Intent intent = new Intent(getActivity(), MatchRequestActivity.class);
                    intent.putExtra("id", userId);
                    intent.putExtra("useritem", this.useritem);
                    intent.putExtra("pageNo", 20);
                    startActivity(intent);

                } else {
                    if (useritem.getIsConnect() == 2) {
                        alreadysent();
                    } else if (useritem.getIsConnect() != 3) {
                        Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
                        intent.putExtra("userId", useritem.getId());
                        intent.putExtra("user_name", useritem.getFirstName());
                        intent.putExtra("user_Image", useritem.getImageURLs().get(0).getImageUrl());
                        intent.putExtra("roomId", useritem.getId());
                        intent.putExtra("blockStatus", useritem.getBlockStatus());
                        startActivity(intent);
                    }
                }
            }
        } else {
            // Profile taps go through the same package gate. For "5" or "6", users without
            // isProfileShow get the buy alert instead of the detail screen.
            if (subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6") || subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                if (useritem.isProfileShow()) {
                    Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                    intent.putExtra("userId", useritem.getId());
                    intent.putExtra("pageNo", 1);
                    intent.putExtra("userName", useritem.getFirstName());
                    intent.putExtra("userPosition", pos);
                    intent.putExtra("item", useritem);
                    intent.putExtra("show", "no");
                    startActivity(intent);
                } else {
                    showBuyAlert();
                }

            } else {
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                intent.putExtra("userId", useritem.getId());
                intent.putExtra("pageNo", 1);
                intent.putExtra("userName", useritem.getFirstName());
                intent.putExtra("userPosition", pos);
                intent.putExtra("item", useritem);
                intent.putExtra("show", "no");
                startActivity(intent);

            }
        }
    }

    @Override
    public void onDialogConfirmClick(Activity activity) {
        Intent intent = new Intent(getActivity(), MatchRequestActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("useritem", useritem);
        intent.putExtra("pageNo", 20);
        startActivity(intent);
    }

    /**
     * Returns true when the permission is held or the fragment has no activity. Otherwise it
     * starts a permission request and returns false, and both rationale branches send the same
     * request, with the grant result arriving later in onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_LOCATION);

                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_LOCATION);
                }
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // An empty results array, which the platform gives when the request is
                // interrupted, counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    // permission denied: close the screen
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Shows a plan prompt with three buttons: one opens the subscription plans, one opens the
     * boost plans, and one only closes the dialog. Each button dismisses the dialog before
     * starting anything.
     */
    public void showBuyAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View dialogLayout = layoutInflater.inflate(R.layout.alert_buysubscription, null);
        TextView dialogMsg = dialogLayout.findViewById(R.id.dialogMsg);
        TextView txt_browsing = dialogLayout.findViewById(R.id.txt_browsing);
        TextView txt_cancel = dialogLayout.findViewById(R.id.txt_cancel);
        TextView txt_buyboost = dialogLayout.findViewById(R.id.txt_buyboost);

        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();

        txt_browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), SubscriptionPlanNewActivity.class);
                startActivity(intent);
            }
        });
        txt_buyboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), BoostPlanActivity.class);
                startActivity(intent);
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Confirms a sent match request, with the message formatted around userName from the last
     * onItemClick. "Go to matches" restarts MainActivity with pageNo 102 in a new, cleared task.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View dialogLayout = layoutInflater.inflate(R.layout.alert_message_sent, null);
        TextView dialogTitle = dialogLayout.findViewById(R.id.dialogTitle);
        TextView dialogMsg = dialogLayout.findViewById(R.id.dialogMsg);
        TextView txt_browsing = dialogLayout.findViewById(R.id.txt_browsing);
        TextView txt_goto = dialogLayout.findViewById(R.id.txt_goto);
        txt_goto.setText(getString(R.string.go_to_matches));
        dialogMsg.setText(String.format(getString(R.string.yourmatch_request), userName));
        dialogTitle.setText(getString(R.string.match_request_sent));
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();

        txt_browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        txt_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("pageNo", 102);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Uses the same layout as showAlertDialog with the already-sent title and message. Here "go to
     * matches" opens MainActivity with pageNo 102 without clearing the task, so the current
     * screens stay on the back stack.
     */
    public void alreadysent() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View dialogLayout = layoutInflater.inflate(R.layout.alert_message_sent, null);
        TextView dialogTitle = dialogLayout.findViewById(R.id.dialogTitle);
        TextView dialogMsg = dialogLayout.findViewById(R.id.dialogMsg);
        TextView txt_browsing = dialogLayout.findViewById(R.id.txt_browsing);
        TextView txt_goto = dialogLayout.findViewById(R.id.txt_goto);
        txt_goto.setText(getString(R.string.go_to_matches));
        dialogMsg.setText(String.format(getString(R.string.yourmatch_requestalready), userName));
        dialogTitle.setText(getString(R.string.match_already_sent));
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();

        txt_browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        txt_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("pageNo", 102);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * The progress dialog is dismissed first so it does not sit over this prompt. The layout has
     * no cancel button, so the plan buttons, back or an outside touch close the dialog.
     */
    public void showAlertDialogExpired() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View dialogLayout = layoutInflater.inflate(R.layout.alert_buysubscriptionhomescreen, null);
        TextView dialogMsg = dialogLayout.findViewById(R.id.dialogMsg);
        TextView txt_browsing = dialogLayout.findViewById(R.id.txt_browsing);
        TextView txt_buyboost = dialogLayout.findViewById(R.id.txt_buyboost);
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        txt_browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), SubscriptionPlanNewActivity.class);
                startActivity(intent);

            }
        });
        txt_buyboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), BoostPlanActivity.class);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Builds the same three-button plan prompt as showBuyAlert.
     */
    public void showBuyAlert1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View dialogLayout = layoutInflater.inflate(R.layout.alert_buysubscription, null);
        TextView dialogMsg = dialogLayout.findViewById(R.id.dialogMsg);
        TextView txt_browsing = dialogLayout.findViewById(R.id.txt_browsing);
        TextView txt_cancel = dialogLayout.findViewById(R.id.txt_cancel);
        TextView txt_buyboost = dialogLayout.findViewById(R.id.txt_buyboost);
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        txt_browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), SubscriptionPlanNewActivity.class);
                startActivity(intent);
            }
        });
        txt_buyboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), BoostPlanActivity.class);
                startActivity(intent);
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Posts the device details and push token as a JSON body; the meaning of userType 1 is not
     * shown here. On status 200 it checks the app version, records today's date and continues the
     * setup chain. On 299 it sends the user to login and finishes the host activity, and any other
     * status or HTTP error leaves the chain stopped without a message.
     */
    private void updateDeviceToken() {
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("country", country);
        map1.put("userType", 1);
        map1.put("deviceId", device_id);
        map1.put("deviceToken", regid);
        map1.put("deviceModel", device_model);
        map1.put("deviceType", "android");
        map1.put("osVersion", os_version);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map1).toString());
        RestClient.getService().deviceSignature(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse data = response.body();
                    if (data.statusCode == 200) {
                        // Any difference from the local version, higher or lower, shows the update
                        // dialog. Setup still continues underneath it.
                        if (data.getAndroid() != AppSettings.APPVERSION) {
                            updateApp();
                        }
                        Calendar c = Calendar.getInstance();
                        Date time = c.getTime();
                        System.out.println("Current time => " + time);
                        // The pattern gives a four-digit year, the month abbreviation in the
                        // default locale and a two-digit day, joined by hyphens.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd", Locale.getDefault());
                        currentdate = df.format(time);

                        // This call links the device update to the subscription fetch. Without it,
                        // clickListener would not run and the grid, search and refresh would stay
                        // unwired.
                        getSubscriptionPlan();

                    } else if (data.statusCode == 299) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (data.getAndroid() != AppSettings.APPVERSION) {
                            updateApp();
                        }
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        // Finishing the host activity after starting login removes this screen
                        // from the back stack, so back does not return to it.
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }

    /**
     * Shows an update prompt that an outside touch cannot close. Its button opens the app's store
     * listing through the market scheme. When no installed app handles that scheme, the web
     * listing opens instead.
     */
    public void updateApp() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.NewDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View dialogLayout = layoutInflater.inflate(R.layout.alert_updateapp, null);
        TextView txt_submit = dialogLayout.findViewById(R.id.txt_submit);
        TextView dialogMsg = dialogLayout.findViewById(R.id.dialogMsg);
        builder.setView(dialogLayout);
        final android.app.AlertDialog alertDialog = builder.create();
        // A window feature has to be requested before the dialog is shown. Doing it after create
        // but before show keeps the title bar off.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                final String appPackageName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Posts a notification that auto-cancels when tapped and opens MainActivity. The pageNo
     * argument is not read here.
     */
    private void addNotification(String title, String description, int pageNo) {

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getActivity())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setAutoCancel(true)
                        .setPriority(Notification.PRIORITY_DEFAULT);

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity in the task and closes any activities above
        // it.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.putExtra("message", "This is a notification message");

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every notification
        // from here, updating its extras each time.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getActivity(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);

        // With the fixed id 0, each new notification from this method replaces the previous one
        // instead of stacking.
        mNotificationManager.notify(0, builder.build());
    }
}
