/*
 * Shows five subscription tiers (yearly, six-month, three-month, monthly, weekly), with prices and
 * savings taken from one of two string-resource sets, chosen by whether the locally saved
 * subscription record is flagged as a first purchase. Tapping a tier opens a styled dialog. Its
 * buy button maps the tier to a product id, records a backend package number and asks Play Billing
 * for that subscription's details, then opens the purchase sheet. Play Billing reports back
 * through onPurchasesUpdated, which posts the package number and purchase list to the backend. A
 * 200 status saves the returned expiry and remaining dates into the local record. The steps share
 * packageId, which Click sets before the flow and buyPackage reads afterwards, and
 * stat/appSettings, which ClickTabListener loads and Click reloads.
 */
package com.lanvalor.app.ui.setting.SubscriptionNew;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.user.SubscriptionPlanDataplan;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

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
 * Implements PurchasesUpdatedListener so the billing client built in setupBilling delivers every
 * purchase result straight back to this activity.
 */
public class SubscripPlanActivity extends PermissionActivity implements PurchasesUpdatedListener {
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    /**
     * Created only when a successful purchase update arrives, and dismissed in every branch of the
     * backend callback; the rest of the screen never shows it.
     */
    private Dialog mProgressDialog;
    /**
     * Headline per tier: a discount percentage for the four multi-month tiers, and the weekly
     * boost label for the weekly tier.
     */
    @BindView(R.id.txt_amountyear)
    TextView txt_amountyear;
    @BindView(R.id.txt_amountsix)
    TextView txt_amountsix;
    @BindView(R.id.txt_amountthree)
    TextView txt_amountthree;
    @BindView(R.id.txt_amountmonth)
    TextView txt_amountmonth;
    @BindView(R.id.txt_amountweek)
    TextView txt_amountweek;
    /**
     * Regular-price labels per tier; unlike the other rows, they read the same strings whatever
     * the purchase history.
     */
    @BindView(R.id.txt_regpriceyear)
    TextView txt_regpriceyear;
    @BindView(R.id.txt_regpricesix)
    TextView txt_regpricesix;
    @BindView(R.id.txt_regpricethree)
    TextView txt_regpricethree;
    @BindView(R.id.txt_regpricemonth)
    TextView txt_regpricemonth;
    @BindView(R.id.txt_regpriceweek)
    TextView txt_regpriceweek;
    /**
     * Savings line per tier, drawn from the ...save1 or ...save2 string set.
     */
    @BindView(R.id.txt_savepriceyear)
    TextView txt_savepriceyear;
    @BindView(R.id.txt_savepricesix)
    TextView txt_savepricesix;
    @BindView(R.id.txt_savepricethree)
    TextView txt_savepricethree;
    @BindView(R.id.txt_savepricemonth)
    TextView txt_savepricemonth;
    @BindView(R.id.txt_savepriceweek)
    TextView txt_savepriceweek;
    /**
     * Price-per-period line per tier, joining an amount string and a period string with a slash.
     */
    @BindView(R.id.txt_peryear)
    TextView txt_peryear;
    @BindView(R.id.txt_persix)
    TextView txt_persix;
    @BindView(R.id.txt_perthree)
    TextView txt_perthree;
    @BindView(R.id.txt_permonth)
    TextView txt_permonth;
    @BindView(R.id.txt_perweek)
    TextView txt_perweek;

    /**
     * The settings store and the subscription record it returns; stat decides which price set is
     * shown and is updated and saved again after a purchase succeeds.
     */
    AppSettings appSettings;
    Stat stat;
    /**
     * Built once in setupBilling and used by initiatePurchaseFlow and launchBillingFLow; it must
     * exist before any buy button is pressed.
     */
    BillingClient billingClient;
    /**
     * Backend package number for the product being bought; it stays 0 until Click runs, and keeps
     * the last value Click set.
     */
    int packageId = 0;

    /**
     * ButterKnife.bind must run before ClickTabListener, because that method writes into the bound
     * TextViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_plan_new);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    /**
     * Loads the saved subscription record first, since getIsFirstPurchase picks between the two
     * price sets, then starts billing and fills every tier row.
     */
    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(SubscripPlanActivity.this);
        stat = appSettings.getSubscription();
        txt_hometitle.setText(getString(R.string.subscription));

        // Building the client here means billingClient is set before any buy button can be tapped;
        // the connection itself finishes asynchronously and reports through a toast.
        setupBilling();

        txt_regpriceyear.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountYear));
        txt_regpricesix.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountSix));
        txt_regpricethree.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountThree));
        txt_regpricemonth.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountOne));
        txt_regpriceweek.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountWeek));

        // First purchase: all four multi-month tiers advertise 50%, and the savings and per-period
        // rows use the ...1 strings. Otherwise the percentages are fixed per tier (41, 39, 35, 00)
        // and the ...2 strings are used.
        if (stat.getIsFirstPurchase()){
            txt_amountyear.setText(getString(R.string.save1)+" 50% "+getString(R.string.off));
            txt_amountsix.setText(getString(R.string.save1)+" 50% "+getString(R.string.off));
            txt_amountthree.setText(getString(R.string.save1)+" 50% "+getString(R.string.off));
            txt_amountmonth.setText(getString(R.string.save1)+" 50% "+getString(R.string.off));
            // The weekly headline is the same boost label in both branches.
            txt_amountweek.setText(getString(R.string.weekly_boost));

            txt_savepriceyear.setText(getString(R.string.save)+" "+getString(R.string.amountYearsave1));
            txt_savepricesix.setText(getString(R.string.save)+" "+getString(R.string.amountSixsave1));
            txt_savepricethree.setText(getString(R.string.save)+" "+getString(R.string.amountThreesave1));
            txt_savepricemonth.setText(getString(R.string.save)+" "+getString(R.string.amountOnesave1));
            txt_savepriceweek.setText(getString(R.string.save)+" "+getString(R.string.amountWeeksave1));

            txt_peryear.setText(getString(R.string.amountYear1)+"/"+getString(R.string.year));
            txt_persix.setText(getString(R.string.amountSix1)+"/"+getString(R.string.six_month));
            txt_perthree.setText(getString(R.string.amountThree1)+"/"+getString(R.string.three_month));
            txt_permonth.setText(getString(R.string.amountOne1)+"/"+getString(R.string.month1));
            txt_perweek.setText(getString(R.string.amountWeek1)+"/"+getString(R.string.weekly1));
        } else {
            txt_amountyear.setText(getString(R.string.save1)+" 41% "+getString(R.string.off));
            txt_amountsix.setText(getString(R.string.save1)+" 39% "+getString(R.string.off));
            txt_amountthree.setText(getString(R.string.save1)+" 35% "+getString(R.string.off));
            txt_amountmonth.setText(getString(R.string.save1)+" 00% "+getString(R.string.off));
            txt_amountweek.setText(getString(R.string.weekly_boost));

            txt_savepriceyear.setText(getString(R.string.save)+" "+getString(R.string.amountYearsave2));
            txt_savepricesix.setText(getString(R.string.save)+" "+getString(R.string.amountSixsave2));
            txt_savepricethree.setText(getString(R.string.save)+" "+getString(R.string.amountThreesave2));
            txt_savepricemonth.setText(getString(R.string.save)+" "+getString(R.string.amountOnesave2));
            txt_savepriceweek.setText(getString(R.string.save)+" "+getString(R.string.amountWeeksave2));

            txt_peryear.setText(getString(R.string.amountYear2)+"/"+getString(R.string.year));
            txt_persix.setText(getString(R.string.amountSix2)+"/"+getString(R.string.six_month));
            txt_perthree.setText(getString(R.string.amountThree2)+"/"+getString(R.string.three_month));
            txt_permonth.setText(getString(R.string.amountOne2)+"/"+getString(R.string.month1));
            txt_perweek.setText(getString(R.string.amountWeek2)+"/"+getString(R.string.weekly1));


        }


    }

    /**
     * Reloads the subscription record, then turns the product id into a backend package number
     * before starting the purchase. The comparison ignores case, and each id matches at most one
     * of the independent checks: subc_1/subc_6 → 1, subc_2/subc_7 → 2, subc_3/subc_8 → 3,
     * subc_4/subc_9 → 4, subc_5 → 7. For example, Click("subc_3") sets packageId to 3 and starts
     * the flow for "subc_3". An id matching none leaves packageId at its earlier value.
     */
    public void Click(String productId){
        appSettings = new AppSettings(SubscripPlanActivity.this);
        stat = appSettings.getSubscription();

        if (productId.equalsIgnoreCase("subc_1") || productId.equalsIgnoreCase("subc_6")){
            packageId = 1;
        }
        if (productId.equalsIgnoreCase("subc_2") || productId.equalsIgnoreCase("subc_7")){
            packageId = 2;
        }
        if (productId.equalsIgnoreCase("subc_3") || productId.equalsIgnoreCase("subc_8")){
            packageId = 3;
        }
        if (productId.equalsIgnoreCase("subc_4") || productId.equalsIgnoreCase("subc_9")){
            packageId = 4;
        }
        if (productId.equalsIgnoreCase("subc_5")){
           packageId = 7;
        }
        // packageId has to be set before this call, because buyPackage reads it only later, when
        // Play reports the purchase.
        initiatePurchaseFlow(productId);

    }

    /**
     * Asks Play for the details of this one subscription (SkuType.SUBS); the answer arrives
     * asynchronously in the listener below.
     */
    public void initiatePurchaseFlow(final String productID){

        List<String> skuList = new ArrayList<>();
        skuList.add(productID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {

                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        // Only the returned list decides what happens next: with at least one
                        // entry the first is launched. A null or empty list, for example for an id
                        // unknown to Play, ends without any message.
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            launchBillingFLow(skuDetailsList.get(0));
                        }
                    }
                });
    }

    /**
     * Builds the flow parameters from the queried details inside a Runnable that launches the Play
     * purchase sheet over this activity, and runs it.
     */
    public void launchBillingFLow(SkuDetails skuDetail){
        Runnable mRunnable = () -> {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build();
            billingClient.launchBillingFlow(SubscripPlanActivity.this, flowParams);
        };
        // run() executes the Runnable at once on the calling thread; nothing is posted to another
        // thread or queue.
        mRunnable.run();


    }

    /**
     * Creates the billing client with this activity as its purchase listener, then connects. Only
     * after that connection reports OK can detail queries and purchase flows succeed.
     */
    public void setupBilling(){
        PurchasesUpdatedListener purchaseUpdateListener = this
        ;

        billingClient = BillingClient.newBuilder(this)
                .setListener(purchaseUpdateListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // On OK a fixed text is toasted; any other outcome toasts the raw numeric response
                // code.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    Utils.showToast(SubscripPlanActivity.this,"success connection");
                } else {
                    Utils.showToast(SubscripPlanActivity.this,billingResult.getResponseCode() + "");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

                // A disconnect only shows a toast; billingClient stays as it is.
                Utils.showToast(SubscripPlanActivity.this,"fail connection");
            }
        });
    }

    /**
     * Play Billing calls this for every purchase update, and also for cancelled and failed ones.
     * Only a finished purchase (OK with a list) is reported to the backend.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // The progress dialog must exist before buyPackage runs, since every branch of its
            // callback calls mProgressDialog.isShowing().
            mProgressDialog = Utils.callTransparentDialog(this);
            buyPackage(list);
        }
    }


    /**
     * Back closes the screen. Each tier button opens the offer dialog with a tier number: 1
     * yearly, 2 six-month, 3 three-month, 4 monthly, 5 weekly.
     */
    @OnClick({R.id.img_back, R.id.txt_yearsub, R.id.txt_sixsub, R.id.txt_threesub, R.id.txt_monthsub, R.id.txt_weeksub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_yearsub:
                showSubAlert(1);
                break;
            case R.id.txt_sixsub:
                showSubAlert(2);
                break;
            case R.id.txt_threesub:
                showSubAlert(3);
                break;
            case R.id.txt_monthsub:
                showSubAlert(4);
                break;
            case R.id.txt_weeksub:
                showSubAlert(5);
                break;

        }
    }

    /**
     * Builds the offer dialog for tier 1–5 from the alert_subscription layout. The tier picks the
     * matching drawable set (…subs1 to …subs5) and texts, and stat's first-purchase flag picks the
     * ...1 or ...2 price strings. A number outside 1–5 leaves the layout's own defaults. The buy
     * button closes the dialog and starts the purchase for that tier.
     */
    public void showSubAlert(int subscription){
        AlertDialog.Builder
                builder = new AlertDialog.Builder(SubscripPlanActivity.this,R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.
                from(SubscripPlanActivity.this);
        // Inflated with no parent because builder.setView below supplies the container.
        View view = inflater.inflate(R.layout.alert_subscription, null);

        LinearLayout ll_pass = (LinearLayout) view.findViewById(R.id.ll_top);
        ImageView img_offer = (ImageView) view.findViewById(R.id.img_offer);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        TextView txt_yearsub = (TextView) view.findViewById(R.id.txt_yearsub);
        LinearLayout ll_create = (LinearLayout) view.findViewById(R.id.ll_create);
        TextView txt_regprice = (TextView) view.findViewById(R.id.txt_regprice);
        TextView txt_saveprice = (TextView) view.findViewById(R.id.txt_saveprice);
        TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
        TextView txt_chat = (TextView) view.findViewById(R.id.txt_chat);
        TextView txt_profile = (TextView) view.findViewById(R.id.txt_profile);
        TextView txt_offermsg = (TextView) view.findViewById(R.id.txt_offermsg);
        TextView txt_buynow = (TextView) view.findViewById(R.id.txt_buynow);
        TextView txt_subscribe = (TextView) view.findViewById(R.id.txt_subscribe);
        ImageView img_fing1 = (ImageView) view.findViewById(R.id.img_fing1);
        ImageView img_fing2 = (ImageView) view.findViewById(R.id.img_fing2);
        ImageView img_fing3 = (ImageView) view.findViewById(R.id.img_fing3);

        // Tiers 1–4 share the same three feature lines and the subscribe label, and differ only in
        // colours, regular price and price strings.
        if (subscription == 1){
            ll_pass.setBackgroundResource(R.drawable.btn_topsubs1);
            ll_bottom.setBackgroundResource(R.drawable.btn_bottomsubs1);
            ll_create.setBackgroundResource(R.drawable.back_chat_other);
            txt_yearsub.setBackgroundResource(R.drawable.btn_subs1);
            txt_buynow.setBackgroundResource(R.drawable.btn_subs1);
            txt_regprice.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountYear));
            img_fing1.setImageResource(R.drawable.ic_handsubs1);
            img_fing2.setImageResource(R.drawable.ic_handsubs1);
            img_fing3.setImageResource(R.drawable.ic_handsubs1);
            txt_date.setText(getString(R.string.create_unlimiteddate));
            txt_chat.setText(getString(R.string.unlimited_chat));
            txt_profile.setText(getString(R.string.view_unlimited));
            txt_subscribe.setText(getString(R.string.subscribe));

            // First purchase shows the ...1 amounts with the 50% offer line; otherwise the ...2
            // amounts with the 40% offer line.
            if (stat.getIsFirstPurchase()){
                txt_msg.setText(getString(R.string.reccouring_annual1));
                txt_yearsub.setText(getString(R.string.amountYear1)+"/year");
                txt_saveprice.setText(getString(R.string.save)+" "+getString(R.string.amountYearsave1));
                txt_offermsg.setText(getString(R.string.save_50));
            } else {
                txt_msg.setText(getString(R.string.reccouring_annual2));
                txt_yearsub.setText(getString(R.string.amountYear2)+"/year");
                txt_saveprice.setText(getString(R.string.save)+" "+getString(R.string.amountYearsave2));
                txt_offermsg.setText(getString(R.string.save_40));
            }
        }else
        if (subscription == 2){
            ll_pass.setBackgroundResource(R.drawable.btn_topsubs2);
            ll_bottom.setBackgroundResource(R.drawable.btn_bottomsubs2);
            ll_create.setBackgroundResource(R.drawable.back_subs2);
            txt_yearsub.setBackgroundResource(R.drawable.btn_subs2);
            txt_buynow.setBackgroundResource(R.drawable.btn_subs2);
            txt_regprice.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountSix));
            img_fing1.setImageResource(R.drawable.ic_handsubs2);
            img_fing2.setImageResource(R.drawable.ic_handsubs2);
            img_fing3.setImageResource(R.drawable.ic_handsubs2);
            txt_date.setText(getString(R.string.create_unlimiteddate));
            txt_chat.setText(getString(R.string.unlimited_chat));
            txt_profile.setText(getString(R.string.view_unlimited));
            txt_subscribe.setText(getString(R.string.subscribe));

            if (stat.getIsFirstPurchase()){
                txt_msg.setText(getString(R.string.reccouring_six1));
                txt_yearsub.setText(getString(R.string.amountSix1)+"/6 months");
                txt_saveprice.setText(getString(R.string.save)+" "+getString(R.string.amountSixsave1));
                txt_offermsg.setText(getString(R.string.save_50));
            } else {
                txt_msg.setText(getString(R.string.reccouring_six2));
                txt_yearsub.setText(getString(R.string.amountSix2)+"/6 months");
                txt_saveprice.setText(getString(R.string.save)+" "+getString(R.string.amountSixsave2));
                txt_offermsg.setText(getString(R.string.save_40));
            }
        } else if (subscription == 3){
            ll_pass.setBackgroundResource(R.drawable.btn_topsubs3);
            ll_bottom.setBackgroundResource(R.drawable.btn_bottomsubs3);
            ll_create.setBackgroundResource(R.drawable.back_subs3);
            txt_yearsub.setBackgroundResource(R.drawable.btn_subs3);
            txt_buynow.setBackgroundResource(R.drawable.btn_subs3);
            txt_regprice.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountThree));
            img_fing1.setImageResource(R.drawable.ic_handsubs3);
            img_fing2.setImageResource(R.drawable.ic_handsubs3);
            img_fing3.setImageResource(R.drawable.ic_handsubs3);
            txt_date.setText(getString(R.string.create_unlimiteddate));
            txt_chat.setText(getString(R.string.unlimited_chat));
            txt_profile.setText(getString(R.string.view_unlimited));
            txt_subscribe.setText(getString(R.string.subscribe));

            if (stat.getIsFirstPurchase()){
                txt_msg.setText(getString(R.string.reccouring_three1));
                txt_yearsub.setText(getString(R.string.amountThree1)+"/3 months");
                txt_saveprice.setText(getString(R.string.save)+" "+getString(R.string.amountThreesave1));
                txt_offermsg.setText(getString(R.string.save_50));
            } else {
                txt_msg.setText(getString(R.string.reccouring_three2));
                txt_yearsub.setText(getString(R.string.amountThree2)+"/3 months");
                txt_saveprice.setText(getString(R.string.save)+" "+getString(R.string.amountThreesave2));
                txt_offermsg.setText(getString(R.string.save_40));
            }
        } else if (subscription == 4){
            ll_pass.setBackgroundResource(R.drawable.btn_topsubs4);
            ll_bottom.setBackgroundResource(R.drawable.btn_bottomsubs4);
            ll_create.setBackgroundResource(R.drawable.back_subs4);
            txt_yearsub.setBackgroundResource(R.drawable.btn_subs4);
            txt_buynow.setBackgroundResource(R.drawable.btn_subs4);
            txt_regprice.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountOne));
            img_fing1.setImageResource(R.drawable.ic_handsubs4);
            img_fing2.setImageResource(R.drawable.ic_handsubs4);
            img_fing3.setImageResource(R.drawable.ic_handsubs4);
            txt_date.setText(getString(R.string.create_unlimiteddate));
            txt_chat.setText(getString(R.string.unlimited_chat));
            txt_subscribe.setText(getString(R.string.subscribe));
            txt_profile.setText(getString(R.string.view_unlimited));

            if (stat.getIsFirstPurchase()){
                txt_msg.setText(getString(R.string.reccouring_one1));
                txt_yearsub.setText(getString(R.string.amountOne1)+"/monthly");
                txt_saveprice.setText(getString(R.string.save)+" "+getString(R.string.amountOnesave1));
                txt_offermsg.setText(getString(R.string.save_50));
            } else {
                txt_msg.setText(getString(R.string.reccouring_one2));
                txt_yearsub.setText(getString(R.string.amountOne2)+"/monthly");
                txt_saveprice.setText(getString(R.string.save)+" "+getString(R.string.amountOnesave2));
                // Unlike tiers 1–3, the monthly tier's non-first-purchase offer line is
                // regular_price1, not save_40.
                txt_offermsg.setText(getString(R.string.regular_price1));
            }
        } else if (subscription == 5){
            ll_pass.setBackgroundResource(R.drawable.btn_topsubs5);
            ll_bottom.setBackgroundResource(R.drawable.btn_bottomsubs5);
            ll_create.setBackgroundResource(R.drawable.back_subs5);
            txt_yearsub.setBackgroundResource(R.drawable.btn_subs5);
            txt_buynow.setBackgroundResource(R.drawable.btn_subs5);
            txt_regprice.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountWeek));
            img_fing1.setImageResource(R.drawable.ic_hangsubs5);
            img_fing2.setImageResource(R.drawable.ic_hangsubs5);
            img_fing3.setImageResource(R.drawable.ic_hangsubs5);
            txt_date.setText(getString(R.string.create_fourdate));
            txt_chat.setText(getString(R.string.twelve_chat));
            txt_profile.setText(getString(R.string.view_60));
            txt_subscribe.setText(getString(R.string.boost));

            if (stat.getIsFirstPurchase()){
                txt_msg.setText(getString(R.string.reccouring_week1));
                txt_yearsub.setText(getString(R.string.amountWeek1)+"/weekly");
                txt_saveprice.setText(getString(R.string.save)+" "+getString(R.string.amountWeeksave1));
                txt_offermsg.setText(getString(R.string.regular_price1));
            } else {
                txt_msg.setText(getString(R.string.reccouring_week2));
                txt_yearsub.setText(getString(R.string.amountWeek2)+"/weekly");
                txt_saveprice.setText(getString(R.string.save)+" "+getString(R.string.amountWeeksave2));
                txt_offermsg.setText(getString(R.string.regular_price1));
            }
        }

        // The inflated view must be set before create() so the built dialog contains it.
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();



        // The listener is attached after create() so it can refer to alertDialog. It closes the
        // dialog first, then starts the purchase, so the Play sheet opens over the activity.
        txt_buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Tier number to product id: 1→subc_1 through 5→subc_5. Click then maps the id to
                // a package number; for example, tier 5 gives "subc_5" and packageId 7.
                if(subscription == 1){
                    Click("subc_1");
                } else if (subscription == 2){
                    Click("subc_2");
                } else if (subscription == 3){
                    Click("subc_3");
                } else if (subscription == 4){
                    Click("subc_4");
                } else if (subscription == 5){
                    Click("subc_5");
                }
            }
        });


        alertDialog.show();
    }

    /**
     * Sends the purchase to the backend with the user's auth value from getUserAuth. The JSON body
     * holds two string fields: packageId as text, and data as the purchase list's toString(). For
     * example, after Click("subc_2") the body has "packageId":"2" together with the list's text.
     */
    private void buyPackage(List<Purchase> purchaseList) {
        HashMap<String,String> data = new HashMap<>();
        data.put("packageId", packageId + "");
        data.put("data", purchaseList.toString());

        // Because the map is String to String, packageId goes out as the JSON string "2", not the
        // number 2.
        JSONObject jsonObject = new JSONObject(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; " +
                "charset=utf-8"), jsonObject.toString());

        Call<SubscriptionPlanDataplan> call = RestClient.getService().buySubscription(getUserAuth(), body
       );
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks back on the main thread, where the dialogs and views are touched.
        call.enqueue(new Callback<SubscriptionPlanDataplan>() {
            @Override
            public void onResponse(Call<SubscriptionPlanDataplan> call, final Response<SubscriptionPlanDataplan> response) {
                // An HTTP 2xx reply closes the progress dialog; the body's own statusCode then
                // decides between success and an error message.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    SubscriptionPlanDataplan responseDailymodel = response.body();
                    if (responseDailymodel.statusCode == 200) {

                        // Only the plan's packageId, expiry date and remaining date are
                        // overwritten, from the local packageId and the response. The whole record
                        // is then saved, so later reads see the new plan.
                        stat.getSubscriptionPlan().setPackageId(String.valueOf(packageId));
                        stat.getSubscriptionPlan().setExpireDate(responseDailymodel.getSubscriptionPlan().getExpireDate());
                        stat.getSubscriptionPlan().setRemaningDate(responseDailymodel.getSubscriptionPlan().getRemaningDate());
                        appSettings.saveSubscription(stat);

                        // Success shows the server's message through showMessageDialog1, while the
                        // error paths use showMessageDialog.
                        Utils.showMessageDialog1(SubscripPlanActivity.this, "", responseDailymodel.messages);

                    } else {
                        Utils.showMessageDialog(SubscripPlanActivity.this, "", responseDailymodel.messages);
                    }

                } else {
                    // A non-2xx reply shows the generic server-error text in place of anything
                    // from the body.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    String error = ApiError.SERVER_ERROR;
                    Utils.showMessageDialog(SubscripPlanActivity.this, "", error);
                }

            }

            @Override
            public void onFailure(Call<SubscriptionPlanDataplan> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SubscripPlanActivity.this, t);
                }
            }
        });
    }

}
