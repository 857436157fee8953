/*
 * Shows one date fetched from the server and sends the user on to the screens that act on it.
 * onCreate binds the views. ClickTabListener then reads the intent extras, loads the stored user
 * and subscription, picks a layout block by pageNo and calls getDateDetail. That call's callback
 * stores the result in dateListModal and fills the views. The click handlers and dialogs read
 * dateListModal and subscription to choose between requesting the date, viewing an existing
 * request, buying a plan, reporting, sharing, editing or deleting. Report and delete share one
 * confirmation callback that tells them apart by buttonClick, and all four network calls share the
 * mProgressDialog field.
 */
package com.lanvalor.app.ui.date;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.WebView.WebViewActivity;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.date.DateDetailData;
import com.lanvalor.app.modal.date.DateListModal1;
import com.lanvalor.app.modal.date.Promotions1;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.user.ImageURL;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.date.request.DateRequestActivity;
import com.lanvalor.app.ui.date.request.ViewDateRequestActivity;
import com.lanvalor.app.ui.promos.PromotionDetailsActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.BoostPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.util.HashMap;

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
 * Serves as its own OnDialogConfirmClickListener, so the report and delete confirmations report
 * back to onDialogConfirmClick. getUserAuth is not declared here and comes from a supertype.
 */
public class DateDetailActivity extends PermissionActivity implements OnDialogConfirmClickListener {

    /**
     * ButterKnife.bind in onCreate fills the fields below, so they stay null until setContentView
     * and bind have both run. Each id must exist in activity_date_detail, or binding a required
     * view fails.
     */
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.img_template)
    ImageView img_template;
    @BindView(R.id.img_user)
    ImageView img_user;
    @BindView(R.id.img_promoapplied)
    ImageView img_promoapplied;
    @BindView(R.id.txt_titles)
    TextView txt_titles;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_website)
    TextView txt_website;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_distance)
    TextView txt_distance;
    @BindView(R.id.txt_nopromo)
    TextView txt_nopromo;
    @BindView(R.id.rl_promo)
    RelativeLayout rl_promo;
    @BindView(R.id.txt_name1)
    TextView txt_name1;
    @BindView(R.id.txt_comp)
    TextView txt_comp;
    @BindView(R.id.img_promo)
    ImageView img_promo;
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.txt_except)
    TextView txt_except;
    @BindView(R.id.txt_coast)
    TextView txt_coast;
    /**
     * Three category rows, each shown or hidden by the date's isActive, isCulture or isDining flag
     * in getDateDetail.
     */
    @BindView(R.id.ll_active)
    LinearLayout ll_active;
    @BindView(R.id.ll_cultural)
    LinearLayout ll_cultural;
    @BindView(R.id.ll_dianing)
    LinearLayout ll_dianing;
    @BindView(R.id.txt_availablity)
    TextView txt_availablity;
    @BindView(R.id.txt_report)
    TextView txt_report;
    /**
     * These are alternative content blocks, switched in ClickTabListener: ll_datedetail serves
     * pageNo 11 or 2, and ll_managedates serves pageNo 12.
     */
    @BindView(R.id.ll_datedetail)
    LinearLayout ll_datedetail;
    @BindView(R.id.ll_managedates)
    LinearLayout ll_managedates;
    /**
     * Shown only to users who are not the date's owner and only while getIsJoin() is 0. A tap runs
     * the quota and plan checks in onClick.
     */
    @BindView(R.id.txt_submit)
    TextView txt_submit;
    @BindView(R.id.txt_coastmanagedates)
    TextView txt_coastmanagedates;
    @BindView(R.id.txt_reason)
    TextView txt_reason;
    @BindView(R.id.txt_whopay)
    TextView txt_whopay;
    @BindView(R.id.ll_promotion)
    LinearLayout ll_promotion;
    /**
     * Its icon follows getIsJoin(). A click runs the same request routing as txt_submit but
     * without the friend-request count check.
     */
    @BindView(R.id.img_star)
    ImageView img_star;
    @BindView(R.id.txt_venuname)
    TextView txt_venuname;
    @BindView(R.id.txt_phonecommon)
    TextView txt_phonecommon;
    @BindView(R.id.txt_websitecommon)
    TextView txt_websitecommon;
    @BindView(R.id.ll_webphn)
    LinearLayout ll_webphn;
    @BindView(R.id.txt_phone_txt)
    TextView txt_phone_txt;
    @BindView(R.id.txt_website_txt)
    TextView txt_website_txt;
    /**
     * Opens the AlertDate bottom sheet, which offers edit, share, delete and cancel.
     */
    @BindView(R.id.img_dot)
    ImageView img_dot;

    /**
     * dateId, dateuserId and title come from the launching intent, and getStringExtra returns null
     * for a missing key, replacing the "" defaults. Id holds the first promotion's id once the
     * full promotion card is filled and is handed to PromotionDetailsActivity.
     */
    String dateId = "", dateuserId = "", title = "", Id = "";
    /**
     * Mode chosen by the caller through the "pageNo" extra, default 0. 12 selects the manage-dates
     * block and 11 or 2 the detail block. 1, 11 and 12 also change which heading, cost and
     * promotion views getDateDetail fills.
     */
    int pageNo = 0;
    AppSettings appSettings;
    private Dialog mProgressDialog;
    /**
     * Built during field setup, so it posts to the thread that creates the activity. It is used
     * only to end the pull-to-refresh animation, and onDestroy clears its queue.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Date from getDateDetail. It stays null until a response with statusCode 200 arrives, so the
     * click paths that read it rely on that load having finished.
     */
    DateListModal1 dateListModal;
    UserModal userModal;
    /**
     * Plan and counters read in ClickTabListener. sendFriendRequest increments
     * getTotalFriendRequest on this object and saves it back through appSettings.
     */
    Stat subscription;
    /**
     * Passed to Utils.showAlertDialog for both the report and the delete confirmation, so either
     * answer reaches onDialogConfirmClick.
     */
    OnDialogConfirmClickListener listener1 = DateDetailActivity.this;
    /**
     * Marks which confirmation is pending: 1 is set before the report dialog and 2 before the
     * delete dialog. The start value 0 matches neither branch of onDialogConfirmClick.
     */
    int buttonClick = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_detail);
        // Must follow setContentView, because bind looks up the @BindView fields and @OnClick
        // targets in the inflated layout.
        ButterKnife.bind(this);
        // Runs after binding because it writes to bound views straight away and starts the load.
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {

        // A missing "pageNo" extra gives 0, which matches neither layout branch below. In that
        // case both blocks keep the visibility the layout file gives them.
        pageNo = getIntent().getIntExtra("pageNo", 0);
        dateId = getIntent().getStringExtra("dateId");
        dateuserId = getIntent().getStringExtra("dateuserId");
        title = getIntent().getStringExtra("title");

        appSettings = new AppSettings(DateDetailActivity.this);
        // userModal is later compared with the date owner's id to hide the report and request
        // controls. subscription feeds the limit checks in onClick.
        userModal = appSettings.getPersonDetail();
        subscription = appSettings.getSubscription();

        // Mode 12 shows the manage-dates block with the caller's title and hides promotions for
        // now. getDateDetail shows ll_promotion again when the date has at least one promotion.
        if (pageNo == 12) {
            ll_managedates.setVisibility(View.VISIBLE);
            ll_datedetail.setVisibility(View.GONE);
            ll_promotion.setVisibility(View.GONE);
            txt_hometitle.setText(title);

        } else if (pageNo == 11 || pageNo == 2) {
            // Modes 11 and 2 get the fixed "Date Detail" heading. Mode 1 skips both branches, and
            // getDateDetail later sets the heading to the date's title.
            ll_datedetail.setVisibility(View.VISIBLE);
            ll_managedates.setVisibility(View.GONE);
            txt_hometitle.setText("Date Detail");

        }
        // The progress dialog is created before the request starts, so the response handler can
        // check and dismiss it. That handler applies data only while mProgressDialog.isShowing()
        // is true.
        this.mProgressDialog = Utils.callTransparentDialog(this);
        getDateDetail(dateId);
        SmoothRefreshLayout refreshLayout = findViewById(R.id.smoothRefreshLayout);
        refreshLayout.setMode(4);
        ClassicHeader header = new ClassicHeader(this);
        refreshLayout.setHeaderView(header);
        // Pulling to refresh does not reload anything. The listener only ends the animation 1000
        // ms later through refreshHandler, so the screen keeps what getDateDetail loaded.
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 1000);
            }
        });

    }


    /**
     * One handler for all the listed views, dispatched on the view id. An id with no case in the
     * switch does nothing.
     */
    @OnClick({R.id.img_back, R.id.txt_report, R.id.txt_submit, R.id.txt_websitecommon, R.id.txt_phonecommon, R.id.rl_user, R.id.img_star, R.id.rl_promo, R.id.img_dot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_dot:
                AlertDate();
                break;
            // The friend-request count must be below 6 before anything else, and then getIsJoin()
            // picks the screen. For isJoin 0, package ids "6" or "5" also need
            // getTotalDateRequest() below 6, while other package ids go straight to
            // DateRequestActivity. For example, package "5" with 6 date requests shows
            // showBuyAlert. isJoin 1 opens ViewDateRequestActivity, and other values such as 2 do
            // nothing.
            case R.id.txt_submit:
                if (subscription.getTotalFriendRequest() < 6) {

                    if (dateListModal.getIsJoin() == 0) {

                        if (subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6") || subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {

                            if (subscription.getTotalDateRequest() < 6) {
                                // The extras carry the date and its owner. get(0) needs the owner
                                // to have at least one image URL, and pageNo is always 1 from this
                                // screen.
                                Intent intent = new Intent(DateDetailActivity.this, DateRequestActivity.class);
                                intent.putExtra("dateId", dateListModal.getId());
                                intent.putExtra("dateName", dateListModal.getTitle());
                                intent.putExtra("userName", Utils.capitalize(dateListModal.getUserId().getFirstName()));
                                intent.putExtra("userImage", dateListModal.getUserId().getImageURLs().get(0).getImageUrl());
                                intent.putExtra("dateImage", dateListModal.getDateImageUrl());
                                intent.putExtra("userAge", dateListModal.getUserId().getDob());
                                intent.putExtra("userCity", dateListModal.getUserId().getLocation());
                                intent.putExtra("dateCity", dateListModal.getLocation());
                                intent.putExtra("id",dateListModal.getUserId());
                                intent.putExtra("pageNo", 1);
                                startActivity(intent);

                            } else {
                                showBuyAlert();
                            }

                        } else {
                            Intent intent = new Intent(DateDetailActivity.this, DateRequestActivity.class);
                            intent.putExtra("dateId", dateListModal.getId());
                            intent.putExtra("dateName", dateListModal.getTitle());
                            intent.putExtra("userName", Utils.capitalize(dateListModal.getUserId().getFirstName()));
                            intent.putExtra("userImage", dateListModal.getUserId().getImageURLs().get(0).getImageUrl());
                            intent.putExtra("dateImage", dateListModal.getDateImageUrl());
                            intent.putExtra("userAge", dateListModal.getUserId().getDob());
                            intent.putExtra("userCity", dateListModal.getUserId().getLocation());
                            intent.putExtra("dateCity", dateListModal.getLocation());
                            intent.putExtra("id",dateListModal.getUserId());
                            intent.putExtra("pageNo", 1);
                            startActivity(intent);
                        }
                    } else if (dateListModal.getIsJoin() == 1) {
                        // Same extras as the DateRequestActivity case except "id", used when
                        // getIsJoin() is 1.
                        Intent intent = new Intent(DateDetailActivity.this, ViewDateRequestActivity.class);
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

                } else {
                    showBuyAlert();
                }
                break;
            case R.id.txt_report:
                // Records the pending action as a report before the dialog opens, so a confirm
                // makes onDialogConfirmClick call reportDate with the loaded date's id.
                buttonClick = 1;
                Utils.showAlertDialog(listener1, this, getString(R.string.reportmsgdate), "", getString(R.string.yes), getString(R.string.cancel));
                break;
            case R.id.txt_websitecommon:

                // The website text shown on screen is passed as the "url" extra. Whatever
                // getDateDetail put there is exactly what WebViewActivity receives.
                Intent intent11 = new Intent(DateDetailActivity.this, WebViewActivity.class);
                intent11.putExtra("pageNo", 1);
                intent11.putExtra("url", txt_websitecommon.getText().toString());
                startActivity(intent11);
                break;
            case R.id.txt_phonecommon:
                // Skipped when the text is empty or equals "Not Available" in any case.
                // ACTION_DIAL only opens the dialer with the number filled in. A missing dialer
                // app or a SecurityException shows a toast instead.
                if (!txt_phonecommon.getText().toString().isEmpty() && !txt_phonecommon.getText().toString().equalsIgnoreCase("Not Available")) {
                    Utils.hideSoftKeyboard(this);
                    Uri call = Uri.parse("tel:" + txt_phonecommon.getText().toString());
                    Intent surf = new Intent(Intent.ACTION_DIAL, call);
                    try {
                        startActivity(surf);
                    } catch (SecurityException | ActivityNotFoundException s) {
                        Toast.makeText(DateDetailActivity.this, "An error occurred", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Same routing as txt_submit minus the getTotalFriendRequest gate. The star can reach
            // DateRequestActivity even when the friend-request count is 6 or more, as long as the
            // date-request checks pass.
            case R.id.img_star:
                if (dateListModal.getIsJoin() == 0) {
                    if (subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6") || subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {

                        if (subscription.getTotalDateRequest() < 6) {
                            Intent intent = new Intent(DateDetailActivity.this, DateRequestActivity.class);
                            intent.putExtra("dateId", dateListModal.getId());
                            intent.putExtra("dateName", dateListModal.getTitle());
                            intent.putExtra("userName", Utils.capitalize(dateListModal.getUserId().getFirstName()));
                            intent.putExtra("userImage", dateListModal.getUserId().getImageURLs().get(0).getImageUrl());
                            intent.putExtra("dateImage", dateListModal.getDateImageUrl());
                            intent.putExtra("userAge", dateListModal.getUserId().getDob());
                            intent.putExtra("userCity", dateListModal.getUserId().getLocation());
                            intent.putExtra("dateCity", dateListModal.getLocation());
                            intent.putExtra("id",dateListModal.getUserId());
                            intent.putExtra("pageNo", 1);
                            startActivity(intent);

                        } else {
                            showBuyAlert();
                        }

                    } else {
                        Intent intent = new Intent(DateDetailActivity.this, DateRequestActivity.class);
                        intent.putExtra("dateId", dateListModal.getId());
                        intent.putExtra("dateName", dateListModal.getTitle());
                        intent.putExtra("userName", Utils.capitalize(dateListModal.getUserId().getFirstName()));
                        intent.putExtra("userImage", dateListModal.getUserId().getImageURLs().get(0).getImageUrl());
                        intent.putExtra("dateImage", dateListModal.getDateImageUrl());
                        intent.putExtra("userAge", dateListModal.getUserId().getDob());
                        intent.putExtra("userCity", dateListModal.getUserId().getLocation());
                        intent.putExtra("dateCity", dateListModal.getLocation());
                        intent.putExtra("id",dateListModal.getUserId());
                        intent.putExtra("pageNo", 1);
                        startActivity(intent);
                    }
                } else if (dateListModal.getIsJoin() == 1) {
                    Intent intent = new Intent(DateDetailActivity.this, ViewDateRequestActivity.class);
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
                break;
            case R.id.rl_promo:
                // Id is still "" unless getDateDetail filled the full promotion card, which needs
                // pageNo 12 or 1 and at least one promotion.
                Intent intent = new Intent(DateDetailActivity.this, PromotionDetailsActivity.class);
                intent.putExtra("pageNo", 17);
                intent.putExtra("id", Id);
                startActivity(intent);
                break;
            case R.id.rl_user:
                // Opens the owner's profile, passing the owner's id string, the owner object and
                // the capitalised first name.
                Intent intent1 = new Intent(DateDetailActivity.this, UserDetailActivity.class);
                intent1.putExtra("userId", dateListModal.getUserId().getId());
                intent1.putExtra("pageNo", 1);
                intent1.putExtra("id", dateListModal.getUserId());
                intent1.putExtra("userName", Utils.capitalize(dateListModal.getUserId().getFirstName()));
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending refreshComplete runnable and dismisses the progress dialog before
        // teardown, so neither touches the destroyed activity's window.
        refreshHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    // Loads the date details and fills the screen
    private void getDateDetail(String dateId) {
        // Sends the date id and dateuserId from the intent. Retrofit on Android delivers enqueue
        // callbacks on the main thread, which lets them update views directly.
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("dateId", dateId);
        jsonParams.put("userId",dateuserId);
        RestClient.getService().getDatedetail(getUserAuth(), jsonParams).enqueue(new Callback<DateDetailData>() {
            @Override
            public void onResponse(Call<DateDetailData> call, Response<DateDetailData> response) {

                if (response.isSuccessful()) {
                    // A successful HTTP response is applied only while the progress dialog is
                    // showing. If the dialog is no longer showing, the body is ignored and the
                    // screen stays as it was.
                    if (mProgressDialog.isShowing()) {
                        Utils.hideSoftKeyboard(DateDetailActivity.this);
                        DateDetailData serviceModel = response.body();
                        // statusCode is the server's code inside the body. Any value other than
                        // 200 shows its messages, leaves the views unfilled and then dismisses the
                        // dialog.
                        if (serviceModel.statusCode == 200) {
                            // Kept in the field so the click handlers and AlertDate can read the
                            // loaded date.
                            dateListModal = serviceModel.getData();

                            // The image load and the title share one try block, so an exception
                            // from the image call also skips setting the title.
                            try {
                                Picasso.with(DateDetailActivity.this).load(Utils.ImageConvertorHeight(DateDetailActivity.this, dateListModal.getDateImageUrl(), 400)).into(img_template);
                                txt_titles.setText(dateListModal.getTitle());
                            } catch (Exception ignored) {

                            }

                            txt_location.setText(dateListModal.getLocation());
                            // equalsIgnoreCase("") matches only an empty name. An empty venue name
                            // hides the row, and any other name is shown.
                            if (serviceModel.getData().getVenueName().equalsIgnoreCase("")) {
                                txt_venuname.setVisibility(View.GONE);
                            } else {
                                txt_venuname.setVisibility(View.VISIBLE);
                                txt_venuname.setText(serviceModel.getData().getVenueName());
                            }

                            // The owner's photo is the first image URL, converted at 280 by 280
                            // and shaped by Utils.Transfor3. This needs at least one image URL.
                            Picasso.with(DateDetailActivity.this).load(Utils.urlImageConvertor(dateListModal.getUserId().getImageURLs().get(0).getImageUrl(), 280, 280)).transform(Utils.Transfor3()).into(img_user);
                            txt_name.setText(Utils.capitalize(dateListModal.getUserId().getFirstName()));
                            // The distance arrives as text, passes through Utils.checkSpace and is
                            // parsed; parseDouble throws NumberFormatException on non-numeric
                            // text. The value is then formatted by Utils.change with 1 and
                            // followed by " mi".
                            double distance = Double.parseDouble(Utils.checkSpace(dateListModal.getDistance()));
                            Utils.change(distance, 1);
                            txt_distance.setText(Utils.change(distance, 1) + " mi");

                            // Only the first promotion is used. Modes 12 and 1 fill the full card
                            // and keep its id in Id. Other modes hide the card and show just its
                            // name in txt_nopromo.
                            if (serviceModel.getData().getPromotions().size() != 0) {
                                if (pageNo == 12 || pageNo == 1) {
                                    ll_promotion.setVisibility(View.VISIBLE);
                                    rl_promo.setVisibility(View.VISIBLE);
                                    txt_nopromo.setVisibility(View.GONE);
                                    Id = dateListModal.getPromotions().get(0).getPromotionId().get_id();
                                    // The promotion image is loaded with Glide, while the other
                                    // images on this screen use Picasso.
                                    Glide.with(DateDetailActivity.this).load(dateListModal.getPromotions().get(0).getPromotionId().getImageURL()).into(img_promo);
                                    txt_name1.setText(dateListModal.getPromotions().get(0).getPromotionId().getName());
                                    txt_comp.setText(dateListModal.getPromotions().get(0).getPromotionId().getSortDescription());
                                    // The expiry is shown as Utils.getDateMonthName followed
                                    // directly by Utils.getDate2, with no separator added here.
                                    String date = dateListModal.getPromotions().get(0).getPromotionId().getExpireDate();
                                    String monthDate = Utils.getDateMonthName(date);
                                    String date2 = Utils.getDate2(date);
                                    txt_date.setText(monthDate + date2);
                                } else {
                                    ll_promotion.setVisibility(View.VISIBLE);
                                    rl_promo.setVisibility(View.GONE);
                                    txt_nopromo.setVisibility(View.VISIBLE);
                                    txt_nopromo.setText(dateListModal.getPromotions().get(0).getPromotionId().getName());
                                }


                            } else {
                                ll_promotion.setVisibility(View.GONE);
                            }


                            // The phone and website rows each hide both the value and its label
                            // when the value is empty, so no bare label is left.
                            if (dateListModal.getVenuePhone().isEmpty()) {
                                txt_phonecommon.setVisibility(View.GONE);
                                txt_phone_txt.setVisibility(View.GONE);
                            } else {
                                txt_phonecommon.setVisibility(View.VISIBLE);
                                txt_phone_txt.setVisibility(View.VISIBLE);
                                txt_phonecommon.setText(dateListModal.getVenuePhone());
                            }

                            if (dateListModal.getVenueWebsite().isEmpty()) {
                                txt_websitecommon.setVisibility(View.GONE);
                                txt_website_txt.setVisibility(View.GONE);
                            } else {
                                txt_websitecommon.setVisibility(View.VISIBLE);
                                txt_website_txt.setVisibility(View.VISIBLE);
                                txt_websitecommon.setText(dateListModal.getVenueWebsite());
                            }

                            // Mode-specific fills. Mode 1 puts the date title in the heading. Mode
                            // 11 shows the promotion name and reuses txt_venuname for the
                            // location, replacing the venue name set above. Mode 12 fills the
                            // manage-dates cost. The cost block further down sets the final cost
                            // text in every mode.
                            if (pageNo == 1) {
                                txt_coast.setText(dateListModal.getCost());
                                txt_hometitle.setText(dateListModal.getTitle());


                            } else if (pageNo == 11) {
                                txt_coast.setText(dateListModal.getCost());

                                if (serviceModel.getData().getPromotions().size() != 0) {
                                    ll_promotion.setVisibility(View.VISIBLE);
                                    img_promoapplied.setVisibility(View.GONE);
                                    txt_venuname.setText(dateListModal.getLocation());
                                    txt_venuname.setVisibility(View.VISIBLE);
                                    txt_nopromo.setText(dateListModal.getPromotions().get(0).getPromotionId().getName());
                                } else {
                                    ll_promotion.setVisibility(View.GONE);
                                    img_promoapplied.setVisibility(View.GONE);
                                }

                            } else if (pageNo == 12) {
                                txt_coastmanagedates.setText(dateListModal.getCost());
                            }
                            String whopay = "";
                            // 0 maps to "Me" and 1 to "You". Any other value, such as 2 or -1,
                            // shows "Both".
                            if (dateListModal.getWhoWillPay() == 0) {
                                whopay = "Me";
                            } else if (dateListModal.getWhoWillPay() == 1) {
                                whopay = "You";
                            } else {
                                whopay = "Both";
                            }
                            txt_whopay.setText(whopay);

                            // The reason is always wrapped in parentheses, and an empty reason
                            // falls back to the no_specific string, giving "(" + that text + ")".
                            if (dateListModal.getWhoWillPayReason().isEmpty()) {
                                txt_reason.setText("(" + getText(R.string.no_specific) + ")");
                            } else {
                                txt_reason.setText("(" + dateListModal.getWhoWillPayReason() + ")");
                            }

                            txt_except.setText(dateListModal.getDescription());

                            if (dateListModal.isActive()) {
                                ll_active.setVisibility(View.VISIBLE);
                            } else {
                                ll_active.setVisibility(View.GONE);
                            }
                            if (dateListModal.isCulture()) {
                                ll_cultural.setVisibility(View.VISIBLE);
                            } else {
                                ll_cultural.setVisibility(View.GONE);
                            }

                            if (dateListModal.isDining()) {
                                ll_dianing.setVisibility(View.VISIBLE);
                            } else {
                                ll_dianing.setVisibility(View.GONE);
                            }

                            // A specific date takes priority over the day flags. Otherwise each
                            // true flag appends a word and a comma, and the last character is cut
                            // off. Weekday and evening give "Weekday, Evening," and then "Weekday,
                            // Evening", while weekend alone gives " Weekend" with a leading space.
                            // With no flags the string stays empty, and the else branch clears the
                            // text.
                            if (dateListModal.isIsSeekingSpecialDate()) {
                                txt_availablity.setText(Utils.getDate(dateListModal.getSeekingSpecialDate()));
                            } else {
                                String availability = "";
                                if (dateListModal.isSeekingWeekDay()) {
                                    availability = availability + "Weekday,";
                                }
                                if (dateListModal.isSeekingWeekEnd()) {
                                    availability = availability + " Weekend,";
                                }
                                if (dateListModal.isSeekingDayTime()) {
                                    availability = availability + " Daytime,";
                                }
                                if (dateListModal.isSeekingEvening()) {
                                    availability = availability + " Evening,";
                                }
                                if (availability.length() > 1) {
                                    txt_availablity.setText(availability.substring(0, availability.length() - 1));
                                } else {
                                    txt_availablity.setText("");
                                }

                            }

                            // An empty cost shows "Not Applicable", in txt_coastmanagedates for
                            // pageNo 12 and in txt_coast for any other mode. This overwrites
                            // whatever the mode branch above wrote.
                            if (dateListModal.getCost().equalsIgnoreCase("")) {
                                if (pageNo == 12) {
                                    txt_coastmanagedates.setText("Not Applicable");
                                } else {
                                    txt_coast.setText("Not Applicable");
                                }

                            } else {
                                if (pageNo == 12) {
                                    txt_coastmanagedates.setText(dateListModal.getCost());
                                } else {
                                    txt_coast.setText(dateListModal.getCost());
                                }
                            }

                            // The user counts as the owner when the ids match ignoring case, and
                            // owners see no report, request or star controls. Other users always
                            // get report and star, and get txt_submit only while getIsJoin() is 0.
                            if (dateListModal.getUserId().getId().equalsIgnoreCase(userModal.getId())) {
                                txt_report.setVisibility(View.GONE);
                                txt_submit.setVisibility(View.GONE);
                                img_star.setVisibility(View.GONE);
                            } else {
                                txt_report.setVisibility(View.VISIBLE);
                                if (dateListModal.getIsJoin() == 0) {
                                    txt_submit.setVisibility(View.VISIBLE);
                                } else {
                                    txt_submit.setVisibility(View.GONE);
                                }
                                img_star.setVisibility(View.VISIBLE);
                            }


                            // Join states 0 and 1 use the white star and 2 uses the accepted icon.
                            // Any other value keeps the icon already on the view.
                            if (dateListModal.getIsJoin() == 0) {
                                img_star.setImageResource(R.drawable.ic_whitestar);
                            } else if (dateListModal.getIsJoin() == 1) {
                                img_star.setImageResource(R.drawable.ic_whitestar);
                            } else if (dateListModal.getIsJoin() == 2) {
                                img_star.setImageResource(R.drawable.ic_requestaccept);
                            }

                            if (serviceModel.getData().getPromotions().size() != 0) {
                                img_promoapplied.setVisibility(View.GONE);
                            } else {
                                img_promoapplied.setVisibility(View.GONE);
                            }

                        } else {
                            Utils.showMessageDialog1(DateDetailActivity.this, "", serviceModel.messages);
                        }
                        // Dismissed only after the fill or the message, so the dialog stays up
                        // while the views change.
                        mProgressDialog.dismiss();

                    }
                } else {
                    // For an HTTP error the dialog is dismissed if showing and the generic server
                    // error appears. Unlike the success path, the message shows whether or not the
                    // dialog was showing.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog1(DateDetailActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<DateDetailData> call, Throwable throwable) {
                // After dismissing the dialog, a cancelled call ends silently. Any other failure
                // is printed and handed to the ApiError constructor together with the activity.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ApiError(DateDetailActivity.this, throwable);
                    if (throwable instanceof ConnectException) {
                    }
                }
            }
        });
    }

    @Override
    public void onDialogConfirmClick(Activity context) {
        // buttonClick chooses the action. A report needs a dialog created here, because reportDate
        // does not create one, while deleteDtae creates its own. Report sends the loaded date's
        // id, and delete sends the dateId extra.
        if (buttonClick == 1) {
            mProgressDialog = Utils.callTransparentDialog(this);
            reportDate(dateListModal.getId());
        } else if (buttonClick == 2) {

            deleteDtae(dateId);
        }
    }

    /**
     * Sends {"dateId": id} as a UTF-8 JSON body built with org.json. A 200 status finishes this
     * activity, and any other code shows the server's messages.
     */
    private void deleteDtae(String dateId) {
        mProgressDialog = Utils.callTransparentDialog(this);

        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("dateId", dateId);

        RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(jsonParams)).toString());
        RestClient.getService().deleteDate(getUserAuth(), body2).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(DateDetailActivity.this);
                    ApiResponse loginResponse = response.body();

                    if (loginResponse.statusCode == 200) {
                        finish();
                    } else {
                        Utils.showMessageDialog(DateDetailActivity.this, "", loginResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(DateDetailActivity.this, "", ApiError.SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ApiError(DateDetailActivity.this, throwable);
                    if (throwable instanceof ConnectException) {
                    }
                }
            }
        });
    }

    /**
     * Sends a friend request to reciverId as a JSON body. It dismisses mProgressDialog but never
     * creates one, so the field must already hold a dialog. On 200 it raises the stored
     * friend-request count and hides txt_submit.
     */
    private void sendFriendRequest(String reciverId) {

        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("reciverId", reciverId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(jsonParams)).toString());
        RestClient.getService().sendfriendRequest(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }


                    ApiResponse loginResponse = response.body();
                    if (loginResponse.statusCode == 200) {
                        // The count is saved so the `< 6` check in onClick sees it. For example, 5
                        // becomes 6, and the next tap on txt_submit opens showBuyAlert.
                        subscription.setTotalFriendRequest(subscription.getTotalFriendRequest() + 1);
                        appSettings.saveSubscription(subscription);
                        txt_submit.setVisibility(View.GONE);

                    } else {
                        Utils.showMessageDialog(DateDetailActivity.this, "", loginResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Utils.showMessageDialog(DateDetailActivity.this, "", ApiError.SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ApiError(DateDetailActivity.this, throwable);

                }
            }
        });

    }

    /**
     * Posts the date id as JSON, and the caller must create mProgressDialog first, as
     * onDialogConfirmClick does. A 200 reply shows the server message through showMessageDialog1,
     * and any other code through showMessageDialog.
     */
    private void reportDate(String dateId) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("dateId", dateId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(jsonParams)).toString());
        RestClient.getService().reportDate(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse serviceModel = response.body();
                    if (serviceModel.statusCode == 200) {
                        Utils.showMessageDialog1(DateDetailActivity.this, "", serviceModel.messages);
                    } else {
                        Utils.showMessageDialog(DateDetailActivity.this, "", serviceModel.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(DateDetailActivity.this, "", ApiError.SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ApiError(DateDetailActivity.this, throwable);

                }
            }
        });
    }

    /**
     * Upgrade prompt shown when the request counters checked in onClick reach 6. Browsing opens
     * SubscriptionPlanNewActivity, buy boost opens BoostPlanActivity, and cancel only closes the
     * dialog.
     */
    public void showBuyAlert() {


        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_buysubscription, null);

        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        TextView browsing = (TextView) view.findViewById(R.id.txt_browsing);
        TextView cancel = (TextView) view.findViewById(R.id.txt_cancel);
        TextView buyBoost = view.findViewById(R.id.txt_buyboost);

        builder.setView(view);

        // The dialog is created before the listeners are attached so each can dismiss it. Each
        // button dismisses it before starting its screen.
        final AlertDialog alertDialog = builder.create();

        browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(DateDetailActivity.this, SubscriptionPlanNewActivity.class);
                startActivity(intent);
            }
        });
        buyBoost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(DateDetailActivity.this, BoostPlanActivity.class);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();


    }

    /**
     * Bottom sheet opened from img_dot with edit, share, delete and cancel. Delete does nothing by
     * itself: it sets buttonClick to 2 and opens a confirmation, whose yes reaches deleteDtae
     * through onDialogConfirmClick.
     */
    public void AlertDate(){
        final BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.CustomDialog);
        View view =   getLayoutInflater().inflate(R.layout.alert_dateedit,null);


        // The sheet is shown before its views are looked up; listeners attached right afterwards
        // still take effect on the shown views.
        dialog.setContentView(view);
        dialog.show();
        TextView cancel = (TextView)view.findViewById(R.id.txt_cancel);
        TextView editdate = (TextView)view.findViewById(R.id.txt_editdate);
        TextView invite = (TextView)view.findViewById(R.id.txt_invite);
        TextView delete = (TextView)view.findViewById(R.id.txt_deldate);

        cancel.setOnClickListener(v -> dialog.dismiss());
        delete.setOnClickListener(v -> {
            buttonClick = 2;
            Utils.showAlertDialog(listener1, DateDetailActivity.this, getString(R.string.archive_datemsg), "", getString(R.string.yes), getString(R.string.cancel));
            dialog.dismiss();
        });

        invite.setOnClickListener(v -> {
            dialog.dismiss();
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // String concatenation turns a null share URL into the text "null" rather than
            // throwing.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "" + dateListModal.getShareUrl());
            startActivity(Intent.createChooser(shareIntent, "Share via..."));
        });

        editdate.setOnClickListener(v -> {
            // Edit passes the intent's dateId rather than dateListModal's id, so it does not
            // depend on getDateDetail having returned.
            Intent intent = new Intent(DateDetailActivity.this, EditDateActivity.class);
            intent.putExtra("dateId", dateId);
            intent.putExtra("pageNo", 1);
            startActivity(intent);
            dialog.dismiss();
        });


    }
}
