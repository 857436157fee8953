/*
 * Loads a list of dates from the server into a RecyclerView, filtered by three category checkboxes
 * (active, dining, cultural), and lets the user narrow it with a search field in the host
 * activity's toolbar. onCreateView finds the toolbar views in the activity, binds the fragment's
 * own views with ButterKnife, and sends the device registration. clickListener then wires every
 * listener and creates the progress dialog and an empty adapter, and postEffort dismisses that
 * dialog. getDate runs on each resume, each checkbox tap and each pull-to-refresh, and each time
 * it swaps in a new adapter built from the returned list. Item taps come back through onItemClick,
 * which opens a detail, request or profile screen; the subscription read from AppSettings decides
 * whether a request may be made.
 */
package com.lanvalor.app.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.DateListAdapter;
import com.lanvalor.app.modal.date.DateListData;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.date.request.DateRequestActivity;
import com.lanvalor.app.ui.date.request.ViewDateRequestActivity;
import com.lanvalor.app.ui.login.LoginActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.BoostPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.util.ArrayList;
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

/**
 * Acts as the adapter's item click listener, so each DateListAdapter built here reports taps back
 * to onItemClick.
 */
public class BrowseFragment extends SupportFragment implements DateListAdapter.OnItemClickListener {
    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout refreshLayout;
    /**
     * These views belong to the host activity's layout, not the fragment's, and are looked up with
     * getActivity().findViewById in onCreateView. The host must therefore contain all of these
     * ids.
     */
    ImageView img_search, img_search1, img_cross;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.no_txt)
    LinearLayout no_txt;

    /**
     * Overwritten from the limit in each successful response, while every getDate call made in
     * this class passes 0.
     */
    int limit = 0;
    /**
     * Set from isIsNext() of each successful response; the scroll listener checks it when the last
     * row is reached.
     */
    boolean isnext = false;
    /**
     * Replaced by the server list on each successful getDate; the search filter is applied only
     * while this list is non-empty.
     */
    List<DateListModal> dataList;
    DateListAdapter dateAdapter;
    TextView txt_hometitle, txt_count;
    LinearLayout spndateType;

    /**
     * Sent as the "search" value of every getDate request; this class never reassigns it.
     */
    String type = "Active";

    AppSettings appSettings;

    @BindView(R.id.txt_active)
    CheckBox txt_active;
    @BindView(R.id.txt_dianing)
    CheckBox txt_dianing;


    @BindView(R.id.txt_cultural)
    CheckBox txt_cultural;


    /**
     * The same listener instance (this fragment) is handed to every adapter created here.
     */
    DateListAdapter.OnItemClickListener listener = BrowseFragment.this;
    /**
     * Written only by changeCat; the getDate calls read the checkboxes' isChecked() directly
     * instead of these flags.
     */
    boolean culture = false, active = true, dining = false;
    int ActiveClick, CulturalClick = 0, DiningClick = 0;
    int pageNo = 100;
    private Dialog mProgressDialog;
    /**
     * Runs the delayed pull-to-refresh reload; its pending callbacks are removed in onDestroyView
     * so the runnable never touches views that are gone.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Read once in clickListener and used by onItemClick to decide whether a date request is
     * allowed; nothing in this class reloads it.
     */
    Stat subscription;
    AutoCompleteTextView edt_search;
    /**
     * regid holds the Firebase token read in onCreateView; updateDeviceToken sends it as
     * deviceToken.
     */
    String regid = "", title = "", body = "";

    Intent intent1 = new Intent();

    @Override
    public void preEffort() {

    }

    public BrowseFragment() {
        // Required empty public constructor
    }

    /**
     * The order matters here. The toolbar views and the ButterKnife bindings must exist before
     * clickListener uses them, and postEffort must come after clickListener because that is where
     * mProgressDialog is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        preEffort();

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_browse, container, false);

        img_search = (ImageView) getActivity().findViewById(R.id.img_search);
        img_search1 = (ImageView) getActivity().findViewById(R.id.img_search1);
        edt_search = (AutoCompleteTextView) getActivity().findViewById(R.id.edt_search);
        txt_count = (TextView) getActivity().findViewById(R.id.txt_count);
        img_cross = (ImageView) getActivity().findViewById(R.id.img_cross);

        txt_hometitle = (TextView) getActivity().findViewById(R.id.txt_hometitle);
        spndateType = (LinearLayout) getActivity().findViewById(R.id.spndateType);

        // img_search is shown and then hidden again below, so the net state is: selector shown,
        // search icon hidden, title hidden.
        spndateType.setVisibility(View.VISIBLE);
        img_search.setVisibility(View.VISIBLE);
        txt_hometitle.setVisibility(View.GONE);


        img_search.setVisibility(View.GONE);

        // Fills the @BindView fields from the inflated view and attaches the @OnClick handler.
        // This must happen before clickListener touches mRecyclerview, the checkboxes or
        // refreshLayout.
        ButterKnife.bind(this, v);

        // Read before updateDeviceToken so the token is in place when the request body is built.
        regid = FirebaseInstanceId.getInstance().getToken();


        updateDeviceToken();
        clickListener();
        postEffort();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Drops any refresh runnable still waiting out its 3000 ms delay, before the views go
        // away.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Builds a JSON body of device details and posts it to deviceSignature with the user's auth.
     * The answer is handled on the main thread after onCreateView has returned, so mProgressDialog
     * already exists there. Status 200 changes nothing; status 299 opens LoginActivity and
     * finishes the host activity.
     */
    private void updateDeviceToken() {
        HashMap<String, Object> params = new HashMap<>();
        // On API 24 (N) and above the country comes from the first locale in the configuration's
        // locale list; older versions use the single locale field.
        params.put("country", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getResources().getConfiguration().getLocales().get(0).getCountry() : getResources().getConfiguration().locale.getCountry());
        params.put("userType", 1);
        params.put("deviceId", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        // country, deviceId, deviceModel and osVersion are read from the device. regid comes
        // from FirebaseInstanceId.getToken(), which returns null while no token has been issued
        // yet.
        params.put("deviceToken",regid);
        params.put("deviceModel", Build.MANUFACTURER);
        params.put("deviceType", "android");
        params.put("osVersion", Build.VERSION.RELEASE);

        // The map is serialised with org.json and sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        Call<ApiResponse> call = RestClient.getService().deviceSignature(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // The fragment may have left its activity before the answer came.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    ApiResponse newPassResponse = response.body();
                    // Only 299 triggers an action; any other status code in a successful HTTP
                    // response is ignored.
                    if (newPassResponse.statusCode == 200) {

                    } else if (newPassResponse.statusCode == 299) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent1);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Cancelled calls end silently. Any other failure is printed and handed to
                // ApiError, which receives the activity and the throwable.
                if (getActivity() == null) return;
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }

            }
        });
    }


    /**
     * Closes the progress dialog if it is open; it relies on clickListener having already created
     * mProgressDialog.
     */
    @Override
    public void postEffort() {
        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    @Override
    public void clickListener() {
        // Sets up all list, search, filter and refresh behaviour. It leaves the list empty; the
        // first data arrives from the getDate call in onResume.
        appSettings = new AppSettings(getActivity());

        subscription = appSettings.getSubscription();

        // A GridLayoutManager with a span count of 1 gives a single column. The scroll listener
        // casts it back to GridLayoutManager to read the last visible position.
        final RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        mRecyclerview.setLayoutManager(mLayoutManager1);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the scroll state changes, the last visible position is compared with the
                // last adapter index. For example, with 10 rows, a last visible position of 9
                // equals 10 - 1, so the end of the list has been reached.
                int i = ((GridLayoutManager) mLayoutManager1).findLastVisibleItemPosition();
                int scrollOffset = i;
                int scrollRange = dateAdapter.getItemCount() - 1;

                // Reaching the last item does not load further pages
                if (scrollRange == scrollOffset) {
                    if (isnext) {
                    }
                }


            }
        });
        // Matches the field defaults: only the active flag is set.
        changeCat(false, true, false);

        // The dialog is created once per fragment instance; if the view is rebuilt on the same
        // instance, the existing dialog is dismissed instead.
        if (mProgressDialog == null) {
            mProgressDialog = Utils.callTransparentDialog(getActivity());
        } else {
            mProgressDialog.dismiss();
        }
        // Switches the toolbar into search mode: icons, title and type selector are hidden, and
        // the text field and clear button are shown.
        img_search1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_search1.setVisibility(View.GONE);
                img_search.setVisibility(View.GONE);
                txt_hometitle.setVisibility(View.GONE);
                spndateType.setVisibility(View.GONE);
                edt_search.setVisibility(View.VISIBLE);
                img_cross.setVisibility(View.VISIBLE);
            }
        });
        // Toggles the toolbar between search mode and normal mode depending on whether the text is
        // empty, and feeds the text to the adapter's filter.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                edt_search.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The check uses the trimmed text, so whitespace counts as empty here. For "  "
                // this branch hides the field, but afterTextChanged then sees length 2 and shows
                // the field again, leaving the field visible, the title hidden and the clear
                // button hidden.
                if (s.toString().trim().length() == 0) {
                    img_search1.setVisibility(View.VISIBLE);
                    img_search.setVisibility(View.GONE);
                    edt_search.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.VISIBLE);
                    spndateType.setVisibility(View.VISIBLE);
                    img_cross.setVisibility(View.GONE);
                    Utils.hideSoftKeyboard(getActivity());

                } else {
                    img_search1.setVisibility(View.GONE);
                    img_search.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.GONE);
                    spndateType.setVisibility(View.GONE);
                    edt_search.setVisibility(View.VISIBLE);
                }
                // Filtering runs through the current adapter's Filter and is skipped while no data
                // has been loaded.
                if (dataList != null && dataList.size() > 0) {
                    dateAdapter.getFilter().filter(s.toString());

                }

                // Requested again after the visibility changes so that typing continues in the
                // field.
                edt_search.requestFocus();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length, unlike onTextChanged, so only a truly empty field
                // restores the normal toolbar here.
                if (s.toString().length() == 0) {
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
                if (s.length() == 0) {
                    img_cross.setVisibility(View.GONE);

                }
                edt_search.requestFocus();

            }
        });


        // Leaves search mode. The net result is: field hidden and empty, img_search1 and selector
        // shown, clear button hidden, and the title visible but set to empty text.
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(getActivity());
                img_search1.setVisibility(View.GONE);
                img_search.setVisibility(View.VISIBLE);
                txt_hometitle.setVisibility(View.VISIBLE);
                spndateType.setVisibility(View.VISIBLE);
                // setText("") fires the TextWatcher at once, so its empty-text branch also runs
                // here and hides the keyboard before the visibility lines below take effect.
                edt_search.setText("");
                edt_search.setVisibility(View.GONE);
                img_cross.setVisibility(View.GONE);

                txt_hometitle.setText("");
                edt_search.setVisibility(View.GONE);
                edt_search.setText("");
                img_search.setVisibility(View.GONE);
                img_search1.setVisibility(View.VISIBLE);
                spndateType.setVisibility(View.VISIBLE);
                img_cross.setVisibility(View.GONE);


            }
        });

        // The list starts empty so the RecyclerView has an adapter before any data arrives.
        // getDate later replaces both the list and the adapter.
        dataList = new ArrayList<>();
        dateAdapter = new DateListAdapter(getActivity(), dataList, listener, "all", "no");
        mRecyclerview.setAdapter(dateAdapter);

        // By the time onClick runs, the CheckBox has already toggled, so isChecked() gives the new
        // state. Both branches reload with all three current checkbox states; they differ only in
        // background: basic_rectangle when checked, button_sadow when not.
        txt_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.hideSoftKeyboard(getActivity());
                // The cast holds because a CheckBox is a CompoundButton.
                CompoundButton cb = (CompoundButton) v;
                if (cb.isChecked())
                {
                    System.out.println("Checked");
                    txt_active.setBackgroundResource(R.drawable.basic_rectangle);

                    getDate(0, type, txt_cultural.isChecked(), txt_active.isChecked(), txt_dianing.isChecked());
                }
                else
                {
                    System.out.println("Un-Checked");
                    txt_active.setBackgroundResource(R.drawable.button_sadow);
                    getDate(0, type, txt_cultural.isChecked(), txt_active.isChecked(), txt_dianing.isChecked());

                }


            }
        });
        // Same pattern as the active checkbox, applied to the dining checkbox.
        txt_dianing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.hideSoftKeyboard(getActivity());
                CompoundButton cb = (CompoundButton) v;
                if (cb.isChecked())
                {

                    txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);

                    getDate(0, type, txt_cultural.isChecked(), txt_active.isChecked(), txt_dianing.isChecked());

                    System.out.println("Checked");
                }
                else
                {
                    System.out.println("Un-Checked");
                    txt_dianing.setBackgroundResource(R.drawable.button_sadow);
                    getDate(0, type, txt_cultural.isChecked(), txt_active.isChecked(), txt_dianing.isChecked());

                }


            }
        });
        // Same pattern again, applied to the cultural checkbox.
        txt_cultural.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.hideSoftKeyboard(getActivity());
                CompoundButton cb = (CompoundButton) v;
                if (cb.isChecked())
                {
                    System.out.println("Checked");
                    txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);
                    getDate(0, type, txt_cultural.isChecked(), txt_active.isChecked(), txt_dianing.isChecked());

                }
                else
                {
                    System.out.println("Un-Checked");
                    txt_cultural.setBackgroundResource(R.drawable.button_sadow);
                    getDate(0, type, txt_cultural.isChecked(), txt_active.isChecked(), txt_dianing.isChecked());

                }


            }
        });

        // Installs a ClassicHeader as the pull-down header; the refresh work runs in the listener
        // below.
        refreshLayout.setMode(4);
        refreshLayout.setHeaderView(new ClassicHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {

                // Waits 3000 ms before reloading. refreshComplete is called right after getDate
                // has been enqueued, so the header closes before the server answers.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Each checkbox is restyled on its own from its checked state, so every
                        // combination is covered, including none checked.
                        if (txt_cultural.isChecked()){
                            txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);

                        }
                        else {
                            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
                        }
                        if (txt_active.isChecked()){
                            txt_active.setBackgroundResource(R.drawable.basic_rectangle);

                        }
                        else {
                            txt_active.setBackgroundResource(R.drawable.button_sadow);
                        }
                        if (txt_dianing.isChecked()){
                            txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);

                        }
                        else {
                            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
                        }
                        getDate(0, type, txt_cultural.isChecked(), txt_active.isChecked(), txt_dianing.isChecked());
                        refreshLayout.refreshComplete();

                    }
                }, 3000);
            }
        });

    }

    /**
     * Reloads with the current checkbox states and then restyles them. getDate is asynchronous, so
     * the styling is applied before the data arrives.
     */
    @Override
    public void onResume() {
        getDate(0, type, txt_cultural.isChecked(), txt_active.isChecked(), txt_dianing.isChecked());

        // The chain covers all seven non-empty combinations of the three checkboxes. When none is
        // checked, no branch runs and the backgrounds keep whatever they had.
        if(txt_active.isChecked() && txt_cultural.isChecked() && txt_dianing.isChecked()){
            txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);
            txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);
            txt_active.setBackgroundResource(R.drawable.basic_rectangle);
        }
        else if(txt_active.isChecked() && txt_cultural.isChecked()){
            txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
            txt_active.setBackgroundResource(R.drawable.basic_rectangle);
        }
        else if(txt_cultural.isChecked() && txt_dianing.isChecked()){
            txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);
            txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);
            txt_active.setBackgroundResource(R.drawable.button_sadow);
        }
        else if(txt_active.isChecked() && txt_dianing.isChecked()){
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);
            txt_active.setBackgroundResource(R.drawable.basic_rectangle);
        }
       else if(txt_cultural.isChecked()){
            txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
            txt_active.setBackgroundResource(R.drawable.button_sadow);
        }
        else if(txt_dianing.isChecked()){
            txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_active.setBackgroundResource(R.drawable.button_sadow);
        }
       else if(txt_active.isChecked()){
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
            txt_active.setBackgroundResource(R.drawable.basic_rectangle);
        }

        super.onResume();
    }

    /**
     * ButterKnife attaches this handler during bind. clickListener later calls setOnClickListener
     * on txt_active and txt_cultural, and since a view holds one click listener, those later
     * listeners are the ones that run for those two ids. Only ll_outer has a case here; it hides
     * the keyboard.
     */
    @OnClick({R.id.ll_outer, R.id.spndateType, R.id.txt_active, R.id.txt_cultural})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_outer:
                Utils.hideSoftKeyboard(getActivity());
                break;
        }
    }

    @Override
    public void onStop() {

        super.onStop();
    }


    /**
     * Posts limit, search text and the three category flags to getNearDates with the user's auth.
     * Status 200 updates the notification badge, hides the empty view, stores limit and isnext,
     * and swaps in a new adapter over the returned list. Status 299 opens LoginActivity without
     * finishing the host. Any other status, an unsuccessful HTTP response or a non-cancelled
     * failure shows the empty view.
     */
    private void getDate(int limit, String series_id, boolean culture, boolean active, boolean dining) {

        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("limit", limit);
        stringObjectHashMap.put("search", series_id);
        stringObjectHashMap.put("culture", culture);
        stringObjectHashMap.put("active", active);
        stringObjectHashMap.put("dining", dining);

        Call<DateListData> call = RestClient.getService().getNearDates(getUserAuth(), stringObjectHashMap);
        call.enqueue(new Callback<DateListData>() {

            @Override
            public void onResponse(Call<DateListData> call, Response<DateListData> response) {
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.hideSoftKeyboard(getActivity());
                    DateListData newPassResponse = response.body();
                    if (newPassResponse.statusCode == 200) {
                        // A count of 0 hides the badge; any other count is shown as text. For
                        // example, 3 shows "3".
                        if (newPassResponse.getNotificationCount() == 0) {
                            txt_count.setVisibility(View.GONE);
                        } else {
                            txt_count.setVisibility(View.VISIBLE);
                            txt_count.setText(String.valueOf(newPassResponse.getNotificationCount()));
                        }
                        no_txt.setVisibility(View.GONE);
                        // The qualifier is needed because the parameter named limit shadows the
                        // field inside this callback.
                        BrowseFragment.this.limit = newPassResponse.getLimit();
                        isnext = newPassResponse.isIsNext();

                        dataList = newPassResponse.getData();
                        // A new adapter is built for each response rather than updating the old
                        // one, so the RecyclerView always shows the latest list.
                        dateAdapter = new DateListAdapter(getActivity(), dataList, listener, "all", "no");
                        mRecyclerview.setAdapter(dateAdapter);
                        // Any exception thrown while notifying is caught, shown as an "Error"
                        // toast and printed.
                        try {
                            dateAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else if (newPassResponse.statusCode == 299) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (newPassResponse.getNotificationCount() == 0) {
                            txt_count.setVisibility(View.GONE);
                        } else {
                            txt_count.setVisibility(View.VISIBLE);
                            txt_count.setText(String.valueOf(newPassResponse.getNotificationCount()));
                        }
                        no_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    no_txt.setVisibility(View.VISIBLE);
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DateListData> call, Throwable t) {
                if (getActivity() == null) return;
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                // Cancelled calls are ignored. Other failures are reported through ApiError and
                // the empty view is shown.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                    no_txt.setVisibility(View.VISIBLE);
                    if (t instanceof ConnectException) {
                    } else {
                    }
                }

            }
        });
    }

    /**
     * Sends the same request as getDate but always with an empty search and no progress handling.
     * On 200 it stores limit and isnext and, when the page is not empty, puts the result into
     * DateListAdapter's static ItemList and notifies the current adapter. An empty page leaves the
     * shown rows as they are, even though dataList is still replaced.
     */
    private void getMoreDateData(int limit, String series_id, boolean culture, boolean active, boolean dining) {

        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("limit", limit);
        stringObjectHashMap.put("search", "");
        stringObjectHashMap.put("culture", culture);
        stringObjectHashMap.put("active", active);
        stringObjectHashMap.put("dining", dining);

        Call<DateListData> call = RestClient.getService().getNearDates(getUserAuth(), stringObjectHashMap);
        call.enqueue(new Callback<DateListData>() {

            @Override
            public void onResponse(Call<DateListData> call, Response<DateListData> response) {
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    DateListData newPassResponse = response.body();
                    if (newPassResponse.statusCode == 200) {
                        BrowseFragment.this.limit = newPassResponse.getLimit();
                        isnext = newPassResponse.isIsNext();
                        dataList = newPassResponse.getData();

                        if (dataList.size() != 0) {
                            // ItemList is reached through the class name, so it is a static field
                            // shared by every DateListAdapter instance.
                            DateListAdapter.ItemList = newPassResponse.getData();
                            dateAdapter.notifyDataSetChanged();
                        }
                    } else if (newPassResponse.statusCode == 299) {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent1);
                    }
                }
            }

            @Override
            public void onFailure(Call<DateListData> call, Throwable t) {
                // Failures are reported only if the call was not cancelled; no view state changes
                // here.
                if (getActivity() == null) return;
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                    if (t instanceof ConnectException) {
                    } else {
                    }
                }

            }
        });
    }


    /**
     * Highlights only the button whose id matches, and gives the other two the button_sadow
     * background. An id outside the three leaves all backgrounds unchanged.
     */
    public void clearAndChangeBg(TextView clickedButton) {
        if (clickedButton.getId() == R.id.txt_active) {

            txt_active.setBackgroundResource(R.drawable.basic_rectangle);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
        } else if (clickedButton.getId() == R.id.txt_cultural) {
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
        } else if (clickedButton.getId() == R.id.txt_dianing) {
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);
        }

    }


    /**
     * The adapter's type code chooses the screen: 1 or 4 open the date detail, 2 starts or views a
     * date request depending on isJoin, and 3 opens the poster's profile. Any other code does
     * nothing. The parameter type hides the field of the same name inside this method.
     */
    @Override
    public void onItemClick(DateListModal dateListModal, int Position, int type) {

        if (type == 1 || type == 4) {
            Intent intent = new Intent(getActivity(), DateDetailActivity.class);
            intent.putExtra("dateId", dateListModal.getId());
            intent.putExtra("dateuserId", dateListModal.getUserId().getId());
            intent.putExtra("pageNo", 0x0b);
            startActivity(intent);
        } else if (type == 2) {
            if (dateListModal.getIsJoin() == 0) {
                // Package ids "5" and "6" (compared case-insensitively) are capped: a request is
                // allowed while getTotalDateRequest() is below 6, so counts 0 to 5 pass and 6 or
                // more show the buy dialog. Any other package goes straight to the request screen.
                if (subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6") || subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                    if (subscription.getTotalDateRequest()<6){
                        Intent intent = new Intent(getActivity(), DateRequestActivity.class);
                        intent.putExtra("dateId", dateListModal.getId());
                        intent.putExtra("dateName", dateListModal.getTitle());
                        intent.putExtra("userName", Utils.capitalize(dateListModal.getUserId().getFirstName()));
                        // get(0) requires the poster to have at least one image; an empty list
                        // throws IndexOutOfBoundsException.
                        intent.putExtra("userImage", dateListModal.getUserId().getImageURLs().get(0).getImageUrl());
                        intent.putExtra("dateImage", dateListModal.getDateImageUrl());
                        intent.putExtra("userAge", dateListModal.getUserId().getDob());
                        intent.putExtra("userCity", dateListModal.getUserId().getLocation());
                        intent.putExtra("dateCity", dateListModal.getLocation());
                        intent.putExtra("pageNo", 1);
                        intent.putExtra("isOnline", dateListModal.getUserId().getIsOnline());
                        // The whole user object from getUserId() is passed as the "id" extra,
                        // alongside the separate name, image and location extras.
                        intent.putExtra("id", dateListModal.getUserId());
                        startActivity(intent);
                    } else {
                        showBuyAlert();
                    }


                }else {
                    Intent intent = new Intent(getActivity(), DateRequestActivity.class);
                    intent.putExtra("dateId", dateListModal.getId());
                    intent.putExtra("dateName", dateListModal.getTitle());
                    intent.putExtra("userName", Utils.capitalize(dateListModal.getUserId().getFirstName()));
                    intent.putExtra("userImage", dateListModal.getUserId().getImageURLs().get(0).getImageUrl());
                    intent.putExtra("dateImage", dateListModal.getDateImageUrl());
                    intent.putExtra("userAge", dateListModal.getUserId().getDob());
                    intent.putExtra("userCity", dateListModal.getUserId().getLocation());
                    intent.putExtra("dateCity", dateListModal.getLocation());
                    intent.putExtra("pageNo", 1);
                    intent.putExtra("isOnline", dateListModal.getUserId().getIsOnline());
                    intent.putExtra("id", dateListModal.getUserId());
                    startActivity(intent);
                }


            } else if (dateListModal.getIsJoin() == 1) {
                Intent intent = new Intent(getActivity(), ViewDateRequestActivity.class);
                intent.putExtra("dateId", dateListModal.getId());
                intent.putExtra("dateName", dateListModal.getTitle());
                intent.putExtra("userName", Utils.capitalize(dateListModal.getUserId().getFirstName()));
                intent.putExtra("userImage", dateListModal.getUserId().getImageURLs().get(0).getImageUrl());
                intent.putExtra("dateImage", dateListModal.getDateImageUrl());
                intent.putExtra("userAge", dateListModal.getUserId().getDob());
                intent.putExtra("userCity", dateListModal.getUserId().getLocation());
                intent.putExtra("dateCity", dateListModal.getLocation());
                intent.putExtra("pageNo", 1);
                startActivity(intent);
            }


        } else if (type == 3) {
            Intent intent = new Intent(getActivity(), UserDetailActivity.class);
            intent.putExtra("userId", dateListModal.getUserId().getId());
            intent.putExtra("pageNo", 3);
            intent.putExtra("userName", Utils.capitalize(dateListModal.getUserId().getFirstName()));
            // The whole tapped item is passed as the "item" extra so the profile screen receives
            // the date as well.
            intent.putExtra("item", dateListModal);
            startActivity(intent);
        }
    }

    /**
     * Only stores the three flags; nothing in this class sends them to the server.
     */
    public void changeCat(boolean culture, boolean active, boolean dining) {
        this.culture = culture;
        this.active = active;
        this.dining = dining;
    }
    /**
     * Shows a custom dialog with three choices: subscription plans, boost plans, or cancel. The
     * dialog is created before the listeners are set because each listener closes that same final
     * instance before starting its activity.
     */
    public void showBuyAlert(){
        AlertDialog.Builder mDailogue = new AlertDialog.Builder(getActivity());
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_buysubscription, null);
        TextView dialogMsg = (TextView) mView.findViewById(R.id.dialogMsg);
        TextView txt_browsing = (TextView) mView.findViewById(R.id.txt_browsing);
        TextView txt_cancel = (TextView) mView.findViewById(R.id.txt_cancel);
        TextView txt_buyboost = (TextView) mView.findViewById(R.id.txt_buyboost);
        mDailogue.setView(mView);
        final AlertDialog dialog = mDailogue.create();
        txt_browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                Intent intent = new Intent(getActivity(), SubscriptionPlanNewActivity.class);
                startActivity(intent);
            }
        });
        txt_buyboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                Intent intent = new Intent(getActivity(), BoostPlanActivity.class);
                startActivity(intent);

            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
