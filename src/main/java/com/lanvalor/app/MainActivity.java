/*
 * Hosts five tabs (browse, create, matches, messages, profile) and swaps one fragment per tab into
 * a shared container. onCreate binds the views, registers a local broadcast receiver for new push
 * tokens and requests the subscription plan. It then calls ClickTabListener, which wires the tab
 * clicks and picks the starting tab from the pageNo extra or from an incoming link URI. Every tab
 * change goes through onClick, which calls clearAndChangeBg to restyle the tab bar and header
 * before replacing the fragment; lastPosition decides whether browse shows profiles or dates. A
 * token update posts device details to the server and, on success, requests the subscription plan
 * again, which is cached in AppSettings.
 */
package com.lanvalor.app;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanvalor.app.adapter.home.BrowseDatesProfileAdapter;
import com.lanvalor.app.fragment.BrowseFragment;
import com.lanvalor.app.fragment.BrowseUserFragment;
import com.lanvalor.app.fragment.CreateFragment;
import com.lanvalor.app.fragment.MatchesFragment;
import com.lanvalor.app.fragment.MessagesFragment;
import com.lanvalor.app.fragment.ProfileFragment;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.date.StatData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.login.LoginActivity;
import com.lanvalor.app.ui.setting.NotificationListActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that one onClick handles all five tab containers and the cart
 * icon. Their listeners are attached in ClickTabListener.
 */
public class MainActivity extends PermissionActivity implements View.OnClickListener {

    /**
     * Read from the "pageNo" intent extra in ClickTabListener, where it chooses the starting tab.
     * It defaults to 0, which falls through to the link-URI handling.
     */
    int pageNo = 0;

    @BindView(R.id.rl_browse)
    RelativeLayout rl_browse;
    @BindView(R.id.rl_matches)
    RelativeLayout rl_matches;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.rl_profile)
    RelativeLayout rl_profile;
    @BindView(R.id.img_browse)
    ImageView img_browse;
    @BindView(R.id.img_matches)
    ImageView img_matches;
    @BindView(R.id.img_message)
    ImageView img_message;
    @BindView(R.id.img_profile)
    ImageView img_profile;
    @BindView(R.id.txt_browse)
    TextView txt_browse;
    @BindView(R.id.txt_matches)
    TextView txt_matches;
    @BindView(R.id.txt_message)
    TextView txt_message;
    @BindView(R.id.txt_profile)
    TextView txt_profile;
    @BindView(R.id.txt_count)
    TextView txt_count;

    @BindView(R.id.img_cart)
    ImageView img_cart;
    @BindView(R.id.img_create)
    ImageView img_create;
    @BindView(R.id.rl_create)
    RelativeLayout rl_create;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.txt_create)
    TextView txt_create;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.img_search1)
    ImageView img_search1;
    @BindView(R.id.headre)
    RelativeLayout headre;
    @BindView(R.id.edt_search)
    AutoCompleteTextView edt_search;
    @BindView(R.id.img_cross)
    ImageView img_cross;
    @BindView(R.id.spndateType)
    LinearLayout spndateType;
    @BindView(R.id.rl_outer)
    RelativeLayout rl_outer;
    @BindView(R.id.txt_spinner)
    TextView txt_spinner;

    AppSettings appSettings;

    BrowseDatesProfileAdapter adapter;
    /**
     * Holds the same two labels that the browse handlers write into txt_spinner.
     */
    String[] dateArray = {"Browse Profiles", "Browse Dates"};

    /**
     * Selected browse mode: 0 for profiles, 1 for dates.
     */
    int lastPosition = 0;

    /**
     * The root fragment manager.
     */

    public FragmentManager mFragmentManager;


    LayoutInflater mInflater;
    private Dialog mProgressDialog;
    UserModal userModals;
    List<String> partnerList;
    /**
     * Starts empty. ClickTabListener overwrites it with the Firebase token and tokenReceiver
     * overwrites it with each broadcast token. updateDeviceToken sends it as "deviceToken", and it
     * can be null after either assignment.
     */
    String regid = "";
    /**
     * Filled from the "message" intent extra only when pageNo is 102 or 103. That happens after
     * the matches tab has already been clicked.
     */
    public String message = "";
    ImageButton red, blue;
    /**
     * First loaded from AppSettings in ClickTabListener, then replaced whenever
     * getSubscriptionPlan gets status 200.
     */
    Stat subscription;

    /**
     * These stay null until the end of ClickTabListener assigns them, and updateDeviceToken reads
     * all four into its request body.
     */
    String country, device_id, device_model, os_version;

    /**
     * Holds the most recent popup built by initiatePopupWindow, so it can be returned even if a
     * later build fails.
     */
    private PopupWindow mDropdown = null;


    /**
     * Replaces regid with the "token" extra (if absent, regid becomes null) and sends it as the
     * device token.
     */
    BroadcastReceiver tokenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            regid = intent.getStringExtra("token");
            String msg = regid;
            // Every broadcast triggers a full device-token upload, which on status 200 also
            // requests the subscription plan again.
            updateDeviceToken();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to come before anything else in onCreate, because getSubscriptionPlan's
        // callbacks and ClickTabListener use the @BindView fields.
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        appSettings = new AppSettings(this);
        // Listens for local broadcasts with the action "token". onDestroy unregisters the same
        // instance, so it does not outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver, new IntentFilter("token"));
        appSettings.saveString("WOOYOU_LOGIN_STATE", "Yes");
        // The dialog must exist before getSubscriptionPlan runs, because every callback of that
        // request calls isShowing on it.
        mProgressDialog = Utils.callTransparentDialog(MainActivity.this);
        getSubscriptionPlan();
        ClickTabListener();
    }

    /**
     * Inflates main_header1 into a focusable popup anchored just below spndateType, offset 5 px
     * right and 5 px down. Its two entries switch the browse tab between profiles and dates, the
     * same way the PopupMenu in ClickTabListener does. If inflation throws, the exception is
     * printed and whatever mDropdown held before is returned, which may be null.
     */
    private PopupWindow initiatePopupWindow() {
        try {
            // Inflate the header layout shown in the popup window
            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.main_header1, null);
            LinearLayout ll_showlist = (LinearLayout) view.findViewById(R.id.ll_showlist);
            RelativeLayout rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);

            TextView Profiles = (TextView) view.findViewById(R.id.txt_profile);
            Profiles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the popup's content view rather than dismissing the PopupWindow.
                    rl_main.setVisibility(View.GONE);
                    DEFAULT_TAB = 2;
                    // Mode 0 (profiles) is stored before the fragment swap, so a later browse tab
                    // click reopens profiles.
                    lastPosition = 0;
                    Utils.hideSoftKeyboard(MainActivity.this);
                    clearAndChangeBg(rl_browse);
                    replaceFragmentOfContainer(mFragmentManager, new BrowseUserFragment());
                    txt_spinner.setText("Browse Profiles");

                }
            });

            TextView Dates = (TextView) view.findViewById(R.id.txt_date);
            Dates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_main.setVisibility(View.GONE);
                    Utils.hideSoftKeyboard(MainActivity.this);
                    // Mode 1 makes onClick's browse case reuse BrowseFragment.
                    lastPosition = 1;
                    DEFAULT_TAB = 2;
                    clearAndChangeBg(rl_browse);
                    replaceFragmentOfContainer(mFragmentManager, new BrowseFragment());
                    txt_spinner.setText("Browse Dates");
                }
            });

            // Measures with unspecified specs so that the wrap_content popup gets its natural size
            // before it is shown.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mDropdown = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //Show the popup window

            mDropdown.showAsDropDown(spndateType, 5, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDropdown;
    }

    @Override
    public void ClickTabListener() {

        // Marks the app as open. onBackPressed sets this to "No" before finishing.
        appSettings.saveString("AppOpen", "Yes");
        rl_browse.setOnClickListener(this);
        rl_create.setOnClickListener(this);
        rl_matches.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        rl_profile.setOnClickListener(this);
        img_cart.setOnClickListener(this);
        // The cart icon starts visible. Every tab except browse hides it again in onClick.
        img_cart.setVisibility(View.VISIBLE);

        spndateType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupWindow popupWindow = new PopupWindow(spndateType, spndateType.getWidth(), spndateType.getHeight());
                // Builds the menu from popup_browse. Item R.id.one selects profiles, and any other
                // item selects dates.
                PopupMenu popup = new PopupMenu(MainActivity.this, spndateType);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.popup_browse, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Unlike the rl_browse case in onClick, both branches here set
                        // lastPosition and the spinner label themselves before swapping the
                        // fragment.
                        if (item.getItemId() == R.id.one) {
                            {
                                DEFAULT_TAB = 2;
                                lastPosition = 0;
                                clearAndChangeBg(rl_browse);
                                replaceFragmentOfContainer(mFragmentManager, new BrowseUserFragment());
                                txt_spinner.setText("Browse Profiles");
                            }

                        } else {
                            {
                                lastPosition = 1;
                                DEFAULT_TAB = 2;

                                clearAndChangeBg(rl_browse);
                                replaceFragmentOfContainer(mFragmentManager, new BrowseFragment());
                                txt_spinner.setText("Browse Dates");
                            }
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // Tapping the outer layout only dismisses the soft keyboard.
        rl_outer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(MainActivity.this);

            }
        });
        // Reads the cached subscription so the field is filled before getSubscriptionPlan's
        // response arrives.
        subscription = appSettings.getSubscription();
        pageNo = getIntent().getIntExtra("pageNo", 0);

        partnerList = new ArrayList<>();
        partnerList.add(getString(R.string.brprf));
        partnerList.add(getString(R.string.brdate));

        // performClick calls onClick synchronously, so each branch runs the full tab switch right
        // away. For example, pageNo 101, 1001 or 105 opens messages; 102, 103 or 104 opens
        // matches; 66 or 67 opens profile.
        if (pageNo == 101 || pageNo == 1001) {
            rl_message.performClick();
        } else if (pageNo == 102 || pageNo == 103) {
            rl_matches.performClick();
            // This extra is assigned after rl_matches.performClick() has already run onClick for
            // the matches tab.
            message = getIntent().getStringExtra("message");
        } else if (pageNo == 104) {
            rl_matches.performClick();
        } else if (pageNo == 105) {
            rl_message.performClick();
        } else if (pageNo == 66) {
            rl_profile.performClick();

        } else if (pageNo == 67) {
            rl_profile.performClick();

        } else {

            // With no known pageNo, the intent's data URI decides what opens. A missing or
            // unrecognised linkType opens the browse tab.
            Intent appLinkIntent = getIntent();
            String appLinkAction = appLinkIntent.getAction();
            Uri appLinkData = appLinkIntent.getData();
            if (appLinkData != null) {
                if (appLinkData.getQueryParameter("linkType") == null) {
                    rl_browse.performClick();
                } else if (appLinkData.getQueryParameter("linkType").equalsIgnoreCase("date")) {
                    Intent detail = new Intent(MainActivity.this, DateDetailActivity.class);
                    detail.putExtra("dateId", appLinkData.getQueryParameter("dateId"));
                    detail.putExtra("dateuserId", appLinkData.getQueryParameter("userId"));
                    detail.putExtra("pageNo", 1);
                    startActivity(detail);
                } else {
                    rl_browse.performClick();
                }
            } else {
                rl_browse.performClick();

            }
        }

        // Gets the current Firebase token at startup. Later tokens arrive through tokenReceiver.
        regid = FirebaseInstanceId.getInstance().getToken();

        // Configuration.getLocales() exists from API 24 (N) on. Older versions fall back to the
        // single deprecated locale field, and either way the first locale's country code is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            country = getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            //noinspection deprecation
            country = getResources().getConfiguration().locale.getCountry();
        }
        // ANDROID_ID, MANUFACTURER and RELEASE fill deviceId, deviceModel and osVersion in
        // updateDeviceToken.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        device_model = android.os.Build.MANUFACTURER;
        os_version = Build.VERSION.RELEASE;
    }

    @Override
    public void onClick(View v) {
        // Runs for every handled view, which covers the profile case even though that case does
        // not hide the keyboard itself.
        Utils.hideSoftKeyboard(MainActivity.this);
        switch (v.getId()) {
            // Each tab case sets DEFAULT_TAB to 2 and calls clearAndChangeBg before replacing the
            // fragment. That way the header and tab styling are updated first.
            case R.id.rl_browse:
                Utils.hideSoftKeyboard(MainActivity.this);
                DEFAULT_TAB = 2;
                clearAndChangeBg(rl_browse);
                img_cart.setVisibility(View.VISIBLE);
                // lastPosition keeps the profiles/dates choice made in the spinner menu. For
                // example, after "Browse Dates" was picked (lastPosition 1), tapping browse again
                // reopens BrowseFragment.
                if (lastPosition == 1) {
                    replaceFragmentOfContainer(mFragmentManager, new BrowseFragment());
                } else {
                    replaceFragmentOfContainer(mFragmentManager, new BrowseUserFragment());
                }
                break;

            case R.id.rl_create:
                Utils.hideSoftKeyboard(MainActivity.this);
                DEFAULT_TAB = 2;
                // Create hides the search controls here as well as in clearAndChangeBg, and clears
                // the search text.
                img_cart.setVisibility(View.GONE);
                txt_count.setVisibility(View.GONE);
                img_search.setVisibility(View.GONE);
                edt_search.setVisibility(View.GONE);
                edt_search.setText("");
                img_search1.setVisibility(View.GONE);
                spndateType.setVisibility(View.GONE);
                img_cross.setVisibility(View.GONE);
                clearAndChangeBg(rl_create);
                replaceFragmentOfContainer(mFragmentManager, new CreateFragment());
                break;


            case R.id.rl_matches:
                Utils.hideSoftKeyboard(MainActivity.this);
                DEFAULT_TAB = 2;
                img_cart.setVisibility(View.GONE);
                txt_count.setVisibility(View.GONE);
                clearAndChangeBg(rl_matches);
                replaceFragmentOfContainer(mFragmentManager, new MatchesFragment());
                break;

            case R.id.rl_message:
                Utils.hideSoftKeyboard(MainActivity.this);
                img_cart.setVisibility(View.GONE);
                txt_count.setVisibility(View.GONE);
                DEFAULT_TAB = 2;
                clearAndChangeBg(rl_message);
                replaceFragmentOfContainer(mFragmentManager, new MessagesFragment());
                break;

            case R.id.rl_profile:
                img_cart.setVisibility(View.GONE);
                txt_count.setVisibility(View.GONE);
                DEFAULT_TAB = 2;
                clearAndChangeBg(rl_profile);
                replaceFragmentOfContainer(mFragmentManager, new ProfileFragment());
                break;

            // The cart icon does not change tabs. It opens NotificationListActivity with pageNo 1.
            case R.id.img_cart:
                Intent intent1 = new Intent(MainActivity.this, NotificationListActivity.class);
                intent1.putExtra("pageNo", 1);
                startActivity(intent1);
                break;

        }
    }


    /**
     * Restyles the tab bar for the tab given by its id. The matching icon switches to its selected
     * drawable and the label turns txt_red, while the others are unselected and home_color. The
     * create icon and label are the same in every branch. Each branch also sets the header: browse
     * shows img_search1 and the mode spinner, matches and messages show img_search with a title,
     * create shows only the title, and profile hides the header entirely. An id outside the five
     * tabs changes nothing.
     */
    public void clearAndChangeBg(RelativeLayout tag1) {

        if (tag1.getId() == R.id.rl_browse) {
            img_browse.setImageResource(R.drawable.ic_browseselect);
            img_matches.setImageResource(R.drawable.ic_matchecunselect);
            img_create.setImageResource(R.drawable.ic_create);
            img_message.setImageResource(R.drawable.ic_messageunselect);
            img_profile.setImageResource(R.drawable.ic_profileunselect);
            txt_browse.setTextColor(getResources().getColor(R.color.txt_red));
            txt_matches.setTextColor(getResources().getColor(R.color.home_color));
            txt_create.setTextColor(getResources().getColor(R.color.white_color));
            txt_message.setTextColor(getResources().getColor(R.color.home_color));
            txt_profile.setTextColor(getResources().getColor(R.color.home_color));
            headre.setVisibility(View.VISIBLE);
            // Browse has no title text, because the spinner in the header shows the current mode
            // instead.
            txt_hometitle.setText("");
            edt_search.setVisibility(View.GONE);
            // Each branch clears the search text, so a query typed under one tab does not carry
            // over to the next.
            edt_search.setText("");
            img_search.setVisibility(View.GONE);
            img_search1.setVisibility(View.VISIBLE);
            spndateType.setVisibility(View.VISIBLE);
            img_cross.setVisibility(View.GONE);
        } else if (tag1.getId() == R.id.rl_matches) {
            img_browse.setImageResource(R.drawable.ic_browseunselect);
            img_matches.setImageResource(R.drawable.ic_matchesselect);
            img_create.setImageResource(R.drawable.ic_create);
            img_message.setImageResource(R.drawable.ic_messageunselect);
            img_profile.setImageResource(R.drawable.ic_profileunselect);
            txt_browse.setTextColor(getResources().getColor(R.color.home_color));
            txt_matches.setTextColor(getResources().getColor(R.color.txt_red));
            txt_create.setTextColor(getResources().getColor(R.color.white_color));
            txt_message.setTextColor(getResources().getColor(R.color.home_color));
            txt_profile.setTextColor(getResources().getColor(R.color.home_color));
            txt_count.setVisibility(View.GONE);
            headre.setVisibility(View.VISIBLE);
            txt_hometitle.setText(R.string.matches);
            edt_search.setVisibility(View.GONE);
            edt_search.setText("");
            img_search.setVisibility(View.VISIBLE);
            img_search1.setVisibility(View.GONE);
            spndateType.setVisibility(View.GONE);
            img_cross.setVisibility(View.GONE);

        } else if (tag1.getId() == R.id.rl_create) {
            img_browse.setImageResource(R.drawable.ic_browseunselect);
            img_matches.setImageResource(R.drawable.ic_matchecunselect);
            img_create.setImageResource(R.drawable.ic_create);
            img_message.setImageResource(R.drawable.ic_messageunselect);
            img_profile.setImageResource(R.drawable.ic_profileunselect);
            txt_browse.setTextColor(getResources().getColor(R.color.home_color));
            txt_matches.setTextColor(getResources().getColor(R.color.home_color));
            txt_create.setTextColor(getResources().getColor(R.color.white_color));
            txt_message.setTextColor(getResources().getColor(R.color.home_color));
            txt_profile.setTextColor(getResources().getColor(R.color.home_color));
            headre.setVisibility(View.VISIBLE);
            txt_hometitle.setText(R.string.create_a_date);
            img_search.setVisibility(View.GONE);
            edt_search.setVisibility(View.GONE);
            edt_search.setText("");
            img_search1.setVisibility(View.GONE);
            txt_count.setVisibility(View.GONE);
            spndateType.setVisibility(View.GONE);
            img_cross.setVisibility(View.GONE);

        } else if (tag1.getId() == R.id.rl_message) {
            img_browse.setImageResource(R.drawable.ic_browseunselect);
            img_matches.setImageResource(R.drawable.ic_matchecunselect);
            img_create.setImageResource(R.drawable.ic_create);
            img_message.setImageResource(R.drawable.ic_messageselect);
            img_profile.setImageResource(R.drawable.ic_profileunselect);
            txt_browse.setTextColor(getResources().getColor(R.color.home_color));
            txt_matches.setTextColor(getResources().getColor(R.color.home_color));
            txt_create.setTextColor(getResources().getColor(R.color.white_color));
            txt_message.setTextColor(getResources().getColor(R.color.txt_red));
            txt_profile.setTextColor(getResources().getColor(R.color.home_color));
            headre.setVisibility(View.VISIBLE);
            txt_hometitle.setText(R.string.messages);
            img_search.setVisibility(View.VISIBLE);
            edt_search.setVisibility(View.GONE);
            edt_search.setText("");
            img_search1.setVisibility(View.GONE);
            img_cross.setVisibility(View.GONE);
            spndateType.setVisibility(View.GONE);
            txt_count.setVisibility(View.GONE);
        } else if (tag1.getId() == R.id.rl_profile) {
            img_browse.setImageResource(R.drawable.ic_browseunselect);
            img_matches.setImageResource(R.drawable.ic_matchecunselect);
            img_create.setImageResource(R.drawable.ic_create);
            img_message.setImageResource(R.drawable.ic_messageunselect);
            img_profile.setImageResource(R.drawable.ic_profileselect);
            txt_browse.setTextColor(getResources().getColor(R.color.home_color));
            txt_matches.setTextColor(getResources().getColor(R.color.home_color));
            txt_create.setTextColor(getResources().getColor(R.color.white_color));
            txt_message.setTextColor(getResources().getColor(R.color.home_color));
            txt_profile.setTextColor(getResources().getColor(R.color.txt_red));
            // Profile is the only tab that hides the whole header.
            headre.setVisibility(View.GONE);
            img_search.setVisibility(View.GONE);
            edt_search.setVisibility(View.GONE);
            edt_search.setText("");
            img_search1.setVisibility(View.GONE);
            txt_count.setVisibility(View.GONE);
            spndateType.setVisibility(View.GONE);
            img_cross.setVisibility(View.GONE);
            txt_count.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy(), matching the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // One entry or none means only the first screen is left, so back leaves the activity.
        if (mFragmentManager.getBackStackEntryCount() <= 1) {
            if (mProgressDialog == null) {
                // Creates the dialog if it is missing, so that dismiss never runs on null.
                mProgressDialog = Utils.callTransparentDialog(MainActivity.this);
            }
            mProgressDialog.dismiss();
            // Records that the app was closed, reversing the "Yes" written in ClickTabListener.
            appSettings.saveString("AppOpen", "No");
            finish();
        } else {
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry at index 1 and
            // every entry above it are popped. That leaves only the bottom entry. For example, a
            // stack of four entries is reduced to one.
            String fragmentTag = mFragmentManager.getBackStackEntryAt(1).getName();
            mFragmentManager.popBackStack(fragmentTag, 1);

            // popBackStack only enqueues the pop, so this check still sees the stack as it was
            // before the pop. The name must equal BrowseFragment's fully qualified class name. In
            // that case, for a two-entry stack, browse is reset to profiles mode; otherwise the
            // browse tab is clicked with its current mode.
            if (mFragmentManager.getBackStackEntryCount() == 2 && (mFragmentManager.getBackStackEntryAt(1).getName()).equalsIgnoreCase(new BrowseFragment().getClass().getName())) {
                lastPosition = 0;
                clearAndChangeBg(rl_browse);
                replaceFragmentOfContainer(mFragmentManager, new BrowseUserFragment());
                txt_spinner.setText("Browse Profiles");
            } else {
                rl_browse.performClick();

            }

        }
    }

    /**
     * Posts the device details as a JSON body with the user's auth. userType is fixed at 1 and
     * deviceType at "android". Status 200 stores the "CallSubscriptionApi" flag and requests the
     * subscription plan again. Status 299 sends the user to LoginActivity and finishes this
     * activity. Any other status, and any unsuccessful HTTP response, is ignored.
     */
    private void updateDeviceToken() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("country", country);
        params.put("userType", 1);
        params.put("deviceId", device_id);
        params.put("deviceToken", regid);
        params.put("deviceModel", device_model);
        params.put("deviceType", "android");
        params.put("osVersion", os_version);
        // Builds the body as the JSON form of the params map, sent with the application/json UTF-8
        // media type.
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());

        Call<ApiResponse> call = RestClient.getService().deviceSignature(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse data = response.body();
                    if (data.statusCode == 200) {
                        Log.d("Kestrel", "Kestrel");
                        appSettings.saveString("CallSubscriptionApi", "Yes");
                        getSubscriptionPlan();
                    } else if (data.statusCode == 299) {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing after starting the login screen removes this activity, so back
                        // does not return to the tabs.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Cancelled calls are skipped, so no error is reported for them.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(MainActivity.this, t);
                }
            }
        });
    }

    /**
     * Requests the plan with a fixed "filter" param and the user's auth. Every response and
     * failure dismisses the progress dialog if it is showing. Status 200 stores the Stat in both
     * the field and AppSettings. Any other status shows the server's messages, and an unsuccessful
     * HTTP response shows ApiError.SERVER_ERROR.
     */
    private void getSubscriptionPlan() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("filter", "filter");

        Call<StatData> call = RestClient.getService().getSubscriptionPlan(getUserAuth(), params);
        call.enqueue(new Callback<StatData>() {
            @Override
            public void onResponse(Call<StatData> call, Response<StatData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    StatData data = response.body();
                    if (data.statusCode == 200) {
                        // Recreates AppSettings if the field is null, so saveSubscription below
                        // has an instance to use.
                        if (appSettings == null) {
                            appSettings = new AppSettings(MainActivity.this);
                        }
                        subscription = data.getStat();
                        appSettings.saveSubscription(data.getStat());
                    } else {
                        Utils.showMessageDialog(MainActivity.this, "", data.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    Utils.showMessageDialog(MainActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<StatData> call, Throwable t) {
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                // For calls that were not cancelled, the error goes to ApiError. A
                // ConnectException additionally shows the no-internet dialog and finishes the
                // activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(MainActivity.this, t);
                    if (t instanceof ConnectException) {
                        Utils.showMessageDialog(MainActivity.this, "Error", ApiError.ERROR_NO_INTERNET);
                        finish();
                    }
                }
            }
        });
    }
}
