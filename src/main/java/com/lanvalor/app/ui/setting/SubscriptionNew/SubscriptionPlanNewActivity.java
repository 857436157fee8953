/*
 * Shows five subscription plans (year, six months, three months, month, week) and runs a Google
 * Play Billing subscription purchase for the one the user picks. The price, saving and percent-off
 * labels come from one of two sets of string resources, chosen by the stored Stat's
 * getIsFirstPurchase flag. Tapping a plan opens a styled dialog. Its buy button maps the plan and
 * flag to a store product id, which Click turns into a server packageId before starting the
 * billing flow through PurchaseHelper. PurchaseHelper reports back through the listener built in
 * getPurchaseHelperListener, and a purchase passed to onPurchasehistorySuccess is posted with
 * packageId to the server by buyPackage. The server reply then updates and saves the stored Stat.
 */
package com.lanvalor.app.ui.setting.SubscriptionNew;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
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
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.user.SubscriptionPlanDataplan;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.setting.subscription.PurchaseHelper;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All purchase state lives in instance fields shared by the click handlers, the billing listener
 * and the network callbacks. A fresh instance therefore starts with packageId 0, no progress
 * dialog and no query pending.
 */
public class SubscriptionPlanNewActivity extends PermissionActivity {

    /**
     * Five rows of plan labels: regular price, percent off, amount saved and price per period for
     * each plan. ButterKnife.bind fills them in onCreate, and ClickTabListener sets their text.
     */
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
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
     * Recreated in ClickTabListener and in Click, and used to read the stored Stat and to save it
     * again after a successful server reply.
     */
    AppSettings appSettings;
    /**
     * Stored subscription record. Its getIsFirstPurchase flag picks the string set and product ids
     * for every plan. buyPackage writes the server's plan details into it before saving it.
     */
    Stat stat;
    /**
     * Bridge to the billing library, created in ClickTabListener with the listener from
     * getPurchaseHelperListener. Click uses it to start purchases, and the listener uses it to
     * acknowledge them.
     */
    PurchaseHelper purchaseHelper;
    /**
     * Created in onPurchasehistorySuccess just before buyPackage runs. Every buyPackage callback
     * calls isShowing on it without a null check, so it must be assigned before any request is
     * sent.
     */
    private Dialog mProgressDialog;
    /**
     * Holds the latest list passed to onPurchasehistoryResponse and is replaced on each call.
     */
    List<Purchase> purchaseHistory;
    /**
     * When this is true at connection time, onServiceConnected runs the subscription purchase
     * query and clears the flag, so the query runs once per set.
     */
    boolean isPurchaseQueryPending;
    /**
     * Server-side package id chosen in Click from the product id and read later by buyPackage when
     * the purchase comes back. It is never reset, so a product id that matches no mapping keeps
     * the previous value.
     */
    int packageId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_plan_new);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout. It must also precede ClickTabListener, which sets text on the bound
        // views.
        ButterKnife.bind(this);
        ClickTabListener();

    }

    /**
     * Overrides the base activity's hook and does all setup: it loads the stored Stat, connects
     * billing and fills the five plan rows for the current flag.
     */
    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(SubscriptionPlanNewActivity.this);
        // Stat is read before any label is set, because its flag decides which branch below runs.
        stat = appSettings.getSubscription();
        txt_hometitle.setText(getString(R.string.subscription));
        purchaseHelper = new PurchaseHelper(SubscriptionPlanNewActivity.this, getPurchaseHelperListener());
        // The purchased-subscriptions query runs here only if billing is already connected.
        // Otherwise the query waits for onServiceConnected, which runs it only when
        // isPurchaseQueryPending is set.
        if (purchaseHelper != null && purchaseHelper.isServiceConnected())
            purchaseHelper.getPurchasedItems(BillingClient.SkuType.SUBS);

        // The regular price line is the same whichever way the flag is set.
        txt_regpriceyear.setText(getString(R.string.regular_price) + " " + getString(R.string.regamountYear));
        txt_regpricesix.setText(getString(R.string.regular_price) + " " + getString(R.string.regamountSix));
        txt_regpricethree.setText(getString(R.string.regular_price) + " " + getString(R.string.regamountThree));
        txt_regpricemonth.setText(getString(R.string.regular_price) + " " + getString(R.string.regamountOne));
        txt_regpriceweek.setText(getString(R.string.regular_price) + " " + getString(R.string.regamountWeek));
        // Flag false: the four recurring plans all show 50% off and use the strings ending in 1.
        // Flag true: they show 41%, 39%, 35% and 00% and use the strings ending in 2. The weekly
        // row shows weekly_boost in both cases.
        if (!stat.getIsFirstPurchase()) {
            txt_amountyear.setText(getString(R.string.save1) + " 50% " + getString(R.string.off));
            txt_amountsix.setText(getString(R.string.save1) + " 50% " + getString(R.string.off));
            txt_amountthree.setText(getString(R.string.save1) + " 50% " + getString(R.string.off));
            txt_amountmonth.setText(getString(R.string.save1) + " 50% " + getString(R.string.off));
            txt_amountweek.setText(getString(R.string.weekly_boost));
            txt_savepriceyear.setText(getString(R.string.save) + " " + getString(R.string.amountYearsave1));
            txt_savepricesix.setText(getString(R.string.save) + " " + getString(R.string.amountSixsave1));
            txt_savepricethree.setText(getString(R.string.save) + " " + getString(R.string.amountThreesave1));
            txt_savepricemonth.setText(getString(R.string.save) + " " + getString(R.string.amountOnesave1));
            txt_savepriceweek.setText(getString(R.string.save) + " " + getString(R.string.amountWeeksave1));
            // The per-period label joins an amount string and a period string with a slash. For
            // example, amountYear1 plus "/" plus the year string.
            txt_peryear.setText(getString(R.string.amountYear1) + "/" + getString(R.string.year));
            txt_persix.setText(getString(R.string.amountSix1) + "/" + getString(R.string.six_month));
            txt_perthree.setText(getString(R.string.amountThree1) + "/" + getString(R.string.three_month));
            txt_permonth.setText(getString(R.string.amountOne1) + "/" + getString(R.string.month1));
            txt_perweek.setText(getString(R.string.amountWeek1) + "/" + getString(R.string.weekly1));
        } else {
            txt_amountyear.setText(getString(R.string.save1) + " 41% " + getString(R.string.off));
            txt_amountsix.setText(getString(R.string.save1) + " 39% " + getString(R.string.off));
            txt_amountthree.setText(getString(R.string.save1) + " 35% " + getString(R.string.off));
            txt_amountmonth.setText(getString(R.string.save1) + " 00% " + getString(R.string.off));
            txt_amountweek.setText(getString(R.string.weekly_boost));
            txt_savepriceyear.setText(getString(R.string.save) + " " + getString(R.string.amountYearsave2));
            txt_savepricesix.setText(getString(R.string.save) + " " + getString(R.string.amountSixsave2));
            txt_savepricethree.setText(getString(R.string.save) + " " + getString(R.string.amountThreesave2));
            txt_savepricemonth.setText(getString(R.string.save) + " " + getString(R.string.amountOnesave2));
            txt_savepriceweek.setText(getString(R.string.save) + " " + getString(R.string.amountWeeksave2));
            txt_peryear.setText(getString(R.string.amountYear2) + "/" + getString(R.string.year));
            txt_persix.setText(getString(R.string.amountSix2) + "/" + getString(R.string.six_month));
            txt_perthree.setText(getString(R.string.amountThree2) + "/" + getString(R.string.three_month));
            txt_permonth.setText(getString(R.string.amountOne2) + "/" + getString(R.string.month1));
            txt_perweek.setText(getString(R.string.amountWeek2) + "/" + getString(R.string.weekly1));
        }


    }

    /**
     * Stat is read from storage again so the flag matches what is saved at tap time. The product
     * id is then turned into packageId, and the billing flow starts. The mapping must run first,
     * because buyPackage reads packageId once the purchase comes back.
     */
    public void Click(String productID) {
        appSettings = new AppSettings(SubscriptionPlanNewActivity.this);
        stat = appSettings.getSubscription();
        // Map the store product id to the server-side package id
        if (!stat.getIsFirstPurchase()) {
            // Traced from the buy buttons: the year plan sends hsub11 (flag false) or hsub1 (flag
            // true), and both set packageId 4. The month plan sends hsub44 or hsub4, and both set
            // packageId 1.
            if (productID.equalsIgnoreCase("hsub44")) {
                packageId = 1;
            }
            if (productID.equalsIgnoreCase("hsub33")) {
                packageId = 2;
            }
            if (productID.equalsIgnoreCase("hsub22")) {
                packageId = 3;
            }
            if (productID.equalsIgnoreCase("hsub11")) {
                packageId = 4;
            }
            // The weekly product id is the same in both branches and always sets packageId 7.
            if (productID.equalsIgnoreCase("subc_5")) {
                packageId = 7;
            }

        } else {
            if (productID.equalsIgnoreCase("hsub4")) {
                packageId = 1;
            }
            if (productID.equalsIgnoreCase("hsub3")) {
                packageId = 2;
            }
            if (productID.equalsIgnoreCase("hsub2")) {
                packageId = 3;
            }
            if (productID.equalsIgnoreCase("hsub1")) {
                packageId = 4;
            }
            if (productID.equalsIgnoreCase("subc_5")) {
                packageId = 7;
            }
        }

        // This only starts the store's purchase screen. The result arrives later through the
        // listener's callbacks, not as a return value.
        purchaseHelper.initiatePurchaseFlow(productID);
    }

    /**
     * Each plan view opens the dialog with a plan number from 1 (year) to 5 (week), and the back
     * image closes the activity.
     */
    @OnClick({R.id.txt_yearsub, R.id.txt_sixsub, R.id.txt_threesub, R.id.txt_monthsub, R.id.txt_weeksub, R.id.img_back})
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
     * Builds and shows the purchase dialog for one plan, 1 to 5 as passed by onClick. Any other
     * number leaves the layout's default look and gives a buy button that does nothing.
     */
    public void showSubAlert(final int substype) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SubscriptionPlanNewActivity.this, R.style.CustomDialog);

        LayoutInflater inflater = LayoutInflater.from(SubscriptionPlanNewActivity.this);
        // Inflating with a null parent means the view's root layout parameters are not applied.
        // The dialog becomes its parent through setView.
        View dialogView = inflater.inflate(R.layout.alert_subscription, null);

        LinearLayout ll_top = dialogView.findViewById(R.id.ll_top);
        ImageView img_offer = dialogView.findViewById(R.id.img_offer);
        TextView txt_msg = dialogView.findViewById(R.id.txt_msg);
        LinearLayout ll_bottom = dialogView.findViewById(R.id.ll_bottom);
        TextView txt_yearsub = dialogView.findViewById(R.id.txt_yearsub);
        LinearLayout ll_create = dialogView.findViewById(R.id.ll_create);
        TextView txt_regprice = dialogView.findViewById(R.id.txt_regprice);
        TextView txt_saveprice = dialogView.findViewById(R.id.txt_saveprice);
        TextView txt_date = dialogView.findViewById(R.id.txt_date);
        TextView txt_chat = dialogView.findViewById(R.id.txt_chat);
        TextView txt_profile = dialogView.findViewById(R.id.txt_profile);
        TextView txt_saveoff = dialogView.findViewById(R.id.txt_saveoff);
        TextView txt_firstPurchase = dialogView.findViewById(R.id.txt_firstPurchase);
        TextView txt_offermsg = dialogView.findViewById(R.id.txt_offermsg);
        TextView txt_buynow = dialogView.findViewById(R.id.txt_buynow);
        TextView txt_subscribe = dialogView.findViewById(R.id.txt_subscribe);
        ImageView img_fing0 = dialogView.findViewById(R.id.img_fing0);
        ImageView img_fing1 = dialogView.findViewById(R.id.img_fing1);
        ImageView img_fing2 = dialogView.findViewById(R.id.img_fing2);
        ImageView img_fing3 = dialogView.findViewById(R.id.img_fing3);
        ImageView img_fing4 = dialogView.findViewById(R.id.img_fing4);
        ImageView img_boosts = dialogView.findViewById(R.id.img_boosts);

        // Every branch sets the same views. Plans differ in colour drawables, hand icon, plan
        // image and amount strings, and within a plan the flag picks the strings ending in 1 or in
        // 2.
        if (substype == 1) {
            ll_top.setBackgroundResource(R.drawable.btn_topsubs1);
            ll_bottom.setBackgroundResource(R.drawable.btn_bottomsubs1);
            ll_create.setBackgroundResource(R.drawable.back_chat_other);
            txt_yearsub.setBackgroundResource(R.drawable.btn_subs1);
            txt_buynow.setBackgroundResource(R.drawable.btn_subs1);
            txt_regprice.setText(getString(R.string.regular_price) + " " + getString(R.string.regamountYear));
            img_fing0.setImageResource(R.drawable.ic_handsubs1);
            img_fing1.setImageResource(R.drawable.ic_handsubs1);
            img_fing2.setImageResource(R.drawable.ic_handsubs1);
            img_fing3.setImageResource(R.drawable.ic_handsubs1);
            img_fing4.setImageResource(R.drawable.ic_handsubs1);
            txt_date.setText(getString(R.string.create_unlimiteddate));
            txt_chat.setText(getString(R.string.unlimited_chat));
            txt_profile.setText(getString(R.string.view_unlimited));
            txt_subscribe.setText(getString(R.string.subscribe));
            img_boosts.setImageResource(R.drawable.ic_annual);
            // Flag false shows save_50per and off_on for the recurring plans. Flag true shows the
            // percentage matching the main screen, for example save_41per for the year plan, and
            // off_new.
            if (!stat.getIsFirstPurchase()) {

                txt_msg.setText(getString(R.string.reccouring_annual1));
                txt_yearsub.setText(getString(R.string.amountYear1) + "/year");
                txt_saveprice.setText(getString(R.string.save) + " " + getString(R.string.amountYearsave1));
                txt_offermsg.setText(getString(R.string.save_41));
                txt_saveoff.setText(getString(R.string.save_50per));
                txt_firstPurchase.setText(getString(R.string.off_on));

            } else {

                txt_msg.setText(getString(R.string.reccouring_annual2));
                txt_yearsub.setText(getString(R.string.amountYear2) + "/year");
                txt_saveprice.setText(getString(R.string.save) + " " + getString(R.string.amountYearsave2));
                txt_offermsg.setText(getString(R.string.save_41));
                txt_saveoff.setText(getString(R.string.save_41per));
                txt_firstPurchase.setText(getString(R.string.off_new));
            }
        } else if (substype == 2) {
            ll_top.setBackgroundResource(R.drawable.btn_topsubs3);
            ll_bottom.setBackgroundResource(R.drawable.btn_bottomsubs3);
            ll_create.setBackgroundResource(R.drawable.back_subs3);
            txt_yearsub.setBackgroundResource(R.drawable.btn_subs3);
            txt_buynow.setBackgroundResource(R.drawable.btn_subs3);
            txt_regprice.setText(getString(R.string.regular_price) + " " + getString(R.string.regamountSix));
            img_boosts.setImageResource(R.drawable.ic_biannual);
            img_fing0.setImageResource(R.drawable.ic_handsubs3);
            img_fing1.setImageResource(R.drawable.ic_handsubs3);
            img_fing2.setImageResource(R.drawable.ic_handsubs3);
            img_fing3.setImageResource(R.drawable.ic_handsubs3);
            img_fing4.setImageResource(R.drawable.ic_handsubs3);
            txt_date.setText(getString(R.string.create_unlimiteddate));
            txt_chat.setText(getString(R.string.unlimited_chat));
            txt_profile.setText(getString(R.string.view_unlimited));
            txt_subscribe.setText(getString(R.string.subscribe));
            if (!stat.getIsFirstPurchase()) {
                txt_msg.setText(getString(R.string.reccouring_six1));
                txt_yearsub.setText(getString(R.string.amountSix1) + "/6 months");
                txt_saveprice.setText(getString(R.string.save) + " " + getString(R.string.amountSixsave1));
                txt_offermsg.setText(getString(R.string.save_39));
                txt_saveoff.setText(getString(R.string.save_50per));
                txt_firstPurchase.setText(getString(R.string.off_on));

            } else {

                txt_msg.setText(getString(R.string.reccouring_six2));
                txt_yearsub.setText(getString(R.string.amountSix2) + "/6 months");
                txt_saveprice.setText(getString(R.string.save) + " " + getString(R.string.amountSixsave2));
                txt_offermsg.setText(getString(R.string.save_39));
                txt_saveoff.setText(getString(R.string.save_39per));
                txt_firstPurchase.setText(getString(R.string.off_new));
            }
        } else if (substype == 3) {
            ll_top.setBackgroundResource(R.drawable.btn_topsubs2);
            ll_bottom.setBackgroundResource(R.drawable.btn_bottomsubs2);
            ll_create.setBackgroundResource(R.drawable.back_subs2);
            txt_yearsub.setBackgroundResource(R.drawable.btn_subs2);
            txt_buynow.setBackgroundResource(R.drawable.btn_subs2);
            txt_regprice.setText(getString(R.string.regular_price) + " " + getString(R.string.regamountThree));
            img_fing0.setImageResource(R.drawable.ic_handsubs2);
            img_fing1.setImageResource(R.drawable.ic_handsubs2);
            img_fing2.setImageResource(R.drawable.ic_handsubs2);
            img_fing3.setImageResource(R.drawable.ic_handsubs2);
            img_fing4.setImageResource(R.drawable.ic_handsubs2);
            txt_date.setText(getString(R.string.create_unlimiteddate));
            txt_chat.setText(getString(R.string.unlimited_chat));
            txt_profile.setText(getString(R.string.view_unlimited));
            img_boosts.setImageResource(R.drawable.ic_threemonth);
            txt_subscribe.setText(getString(R.string.subscribe));
            if (!stat.getIsFirstPurchase()) {
                txt_msg.setText(getString(R.string.reccouring_three1));
                txt_yearsub.setText(getString(R.string.amountThree1) + "/3 months");
                txt_saveprice.setText(getString(R.string.save) + " " + getString(R.string.amountThreesave1));
                txt_offermsg.setText(getString(R.string.save_35));
                txt_saveoff.setText(getString(R.string.save_50per));
                txt_firstPurchase.setText(getString(R.string.off_on));
            } else {

                txt_msg.setText(getString(R.string.reccouring_three2));
                txt_yearsub.setText(getString(R.string.amountThree2) + "/3 months");
                txt_saveprice.setText(getString(R.string.save) + " " + getString(R.string.amountThreesave2));
                txt_offermsg.setText(getString(R.string.save_35));
                txt_saveoff.setText(getString(R.string.save_35per));
                txt_firstPurchase.setText(getString(R.string.off_new));
            }
        } else if (substype == 4) {
            ll_top.setBackgroundResource(R.drawable.btn_topsubs4);
            ll_bottom.setBackgroundResource(R.drawable.btn_bottomsubs4);
            ll_create.setBackgroundResource(R.drawable.back_subs4);
            txt_yearsub.setBackgroundResource(R.drawable.btn_subs4);
            txt_buynow.setBackgroundResource(R.drawable.btn_subs4);
            txt_regprice.setText(getString(R.string.regular_price) + " " + getString(R.string.regamountOne));
            img_fing0.setImageResource(R.drawable.ic_handsubs4);
            img_fing1.setImageResource(R.drawable.ic_handsubs4);
            img_fing2.setImageResource(R.drawable.ic_handsubs4);
            img_fing3.setImageResource(R.drawable.ic_handsubs4);
            img_fing4.setImageResource(R.drawable.ic_handsubs4);
            txt_date.setText(getString(R.string.create_unlimiteddate));
            txt_chat.setText(getString(R.string.unlimited_chat));
            txt_subscribe.setText(getString(R.string.subscribe));
            img_boosts.setImageResource(R.drawable.ic_onemonth);
            txt_profile.setText(getString(R.string.view_unlimited));
            if (!stat.getIsFirstPurchase()) {
                txt_msg.setText(getString(R.string.reccouring_one1));
                txt_yearsub.setText(getString(R.string.amountOne1) + "/" + "monthly");
                txt_saveprice.setText(getString(R.string.save) + " " + getString(R.string.amountOnesave1));
                // The month plan shows monthly_subrenew instead of a savings message. With the
                // flag true its saving label is save_00per, matching the 00% on the main screen.
                txt_offermsg.setText(getString(R.string.monthly_subrenew));
                txt_saveoff.setText(getString(R.string.save_50per));
                txt_firstPurchase.setText(getString(R.string.off_on));
            } else {

                txt_msg.setText(getString(R.string.reccouring_one2));
                txt_yearsub.setText(getString(R.string.amountOne2) + "/" + "monthly");
                txt_saveprice.setText(getString(R.string.save) + " " + getString(R.string.amountOnesave2));
                txt_offermsg.setText(getString(R.string.monthly_subrenew));
                txt_saveoff.setText(getString(R.string.save_00per));
                txt_firstPurchase.setText(getString(R.string.off_new));
            }
        } else if (substype == 5) {
            ll_top.setBackgroundResource(R.drawable.btn_topsubs5);
            ll_bottom.setBackgroundResource(R.drawable.btn_bottomsubs5);
            ll_create.setBackgroundResource(R.drawable.back_subs5);
            txt_yearsub.setBackgroundResource(R.drawable.btn_subs5);
            txt_buynow.setBackgroundResource(R.drawable.btn_subs5);
            txt_regprice.setText(getString(R.string.regular_price) + " " + getString(R.string.regamountWeek));
            img_fing0.setImageResource(R.drawable.ic_hangsubs5);
            img_fing1.setImageResource(R.drawable.ic_hangsubs5);
            img_fing2.setImageResource(R.drawable.ic_hangsubs5);
            img_fing3.setImageResource(R.drawable.ic_hangsubs5);
            img_fing4.setImageResource(R.drawable.ic_hangsubs5);
            txt_date.setText(getString(R.string.create_fourdate));
            txt_chat.setText(getString(R.string.twelve_chat));
            txt_profile.setText(getString(R.string.view_60));
            txt_subscribe.setText(getString(R.string.boost));
            img_boosts.setImageResource(R.drawable.ic_boostnew);
            if (!stat.getIsFirstPurchase()) {
                txt_msg.setText(getString(R.string.reccouring_week1));
                txt_yearsub.setText(getString(R.string.amountWeek1) + "/" + "weekly");
                txt_saveprice.setText(getString(R.string.save) + " " + getString(R.string.amountWeeksave1));
                txt_offermsg.setText(getString(R.string.weekly_not_renewal));
                txt_saveoff.setText(getString(R.string.save_00per));
                txt_firstPurchase.setText(getString(R.string.off_on));
            } else {

                txt_msg.setText(getString(R.string.reccouring_week1));
                txt_yearsub.setText(getString(R.string.amountWeek2) + "/" + "weekly");
                txt_saveprice.setText(getString(R.string.save) + " " + getString(R.string.amountWeeksave2));
                txt_offermsg.setText(getString(R.string.weekly_not_renewal));
                txt_saveoff.setText(getString(R.string.save_00per));
                txt_firstPurchase.setText(getString(R.string.off_new));
            }
        }
        // The dialog can only be built after the fully filled view is attached to the builder.
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();


        // The buy button reads the stat field when it is tapped and passes the matching product id
        // to Click. The dialog is not dismissed here, so it stays open while the store flow runs.
        txt_buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (substype == 1) {
                    if (!stat.getIsFirstPurchase()) {
                        Click("hsub11");
                    } else
                        Click("hsub1");
                } else if (substype == 2) {
                    if (!stat.getIsFirstPurchase()) {
                        Click("hsub22");
                    } else
                        Click("hsub2");
                } else if (substype == 3) {

                    if (!stat.getIsFirstPurchase()) {
                        Click("hsub33");
                    } else
                        Click("hsub3");
                } else if (substype == 4) {

                    if (!stat.getIsFirstPurchase()) {
                        Click("hsub44");
                    } else
                        Click("hsub4");
                } else if (substype == 5) {
                    // The weekly plan uses the same product id whatever the flag says.
                    Click("subc_5");
                }

            }
        });
        dialog.show();
    }


    /**
     * Posts the store purchase to the server together with the packageId that Click chose. If the
     * server accepts it, the returned expiry and remaining dates are copied into the stored Stat,
     * and every reply path dismisses the progress dialog.
     */
    private void buyPackage(Purchase purchase) {
        final Map<String, Object> object = new HashMap<>();
        // packageId goes out as a string, for example "4". The purchase's original JSON is put in
        // as a string value, so it arrives as escaped text rather than as a nested object.
        object.put("packageId", String.valueOf(packageId));
        object.put("data", purchase.getOriginalJson());

        // The body is the map turned into JSON, for example {"packageId":"3","data":"{...}"}, sent
        // as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(object)).toString());
        // The request carries the user's auth value from the base activity and runs asynchronously
        // through enqueue, so this method returns before any reply.
        Call<SubscriptionPlanDataplan> call = RestClient.getService().buySubscription(getUserAuth(), requestBody);
        call.enqueue(new Callback<SubscriptionPlanDataplan>() {
            @Override
            public void onResponse(Call<SubscriptionPlanDataplan> call, Response<SubscriptionPlanDataplan> response) {
                // A 2xx HTTP status alone is not treated as success. The statusCode field in the
                // body is checked as well.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    SubscriptionPlanDataplan subscriptionPlanDataplan = response.body();
                    // Only a body statusCode of 200 changes stored data. packageId is read from
                    // the field when the reply arrives, not when the request was sent.
                    if (subscriptionPlanDataplan.statusCode == 200) {
                        stat.getSubscriptionPlan().setPackageId(String.valueOf(packageId));
                        stat.getSubscriptionPlan().setExpireDate(subscriptionPlanDataplan.getSubscriptionPlan().getExpireDate());
                        stat.getSubscriptionPlan().setRemaningDate(subscriptionPlanDataplan.getSubscriptionPlan().getRemaningDate());
                        // Saving makes later getSubscription calls, including the one in Click,
                        // return the updated plan.
                        appSettings.saveSubscription(stat);
                        Utils.showMessageDialog1(SubscriptionPlanNewActivity.this, "", subscriptionPlanDataplan.messages);

                    } else {
                        Utils.showMessageDialog(SubscriptionPlanNewActivity.this, "", subscriptionPlanDataplan.messages);

                    }
                } else {
                    // A non-2xx status shows the generic server error and ignores the body.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(SubscriptionPlanNewActivity.this, "", ApiError.SERVER_ERROR);

                }

            }

            @Override
            public void onFailure(Call<SubscriptionPlanDataplan> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // Cancelled calls are dismissed silently. Other failures are logged and passed to
                // ApiError, which receives this activity as its context.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SubscriptionPlanNewActivity.this, t);
                }
            }
        });


    }
    /**
     * Builds the callbacks PurchaseHelper uses to report connection, query and purchase results.
     * Because they close over this activity, they read and write its shared fields directly.
     */
    public PurchaseHelper.PurchaseHelperListener getPurchaseHelperListener() {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {
            }

            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                Log.d("RoundedImageView", "onPurchasesUpdated: " + responseCode);

                // Only an OK code with a non-null list leads to action, and each purchase in it is
                // acknowledged. Any other code, or a null list, is only logged.
                if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        purchaseHelper.acknowledgeNonConsumablePurchasesAsync(purchase);
                    }
                }
            }

            @Override
            public void onPurchasehistorySuccess(Purchase purchase) {
                // The progress dialog must exist before buyPackage is called, because that
                // method's callbacks dismiss it.
                mProgressDialog = Utils.callTransparentDialog(SubscriptionPlanNewActivity.this);
                buyPackage(purchase);
            }

            @Override
            public void onPurchasehistoryResponse(List<Purchase> purchaseHistoryList) {
                // Replaces the stored history with the latest list as given.
                purchaseHistory = purchaseHistoryList;
            }

            @Override
            public void onServiceConnected(int responseCode) {
                Log.d("RoundedImageView", "onServiceConnected: " + responseCode);
                // The purchased-subscriptions query runs only if it was marked pending, and the
                // flag is then cleared so a later reconnection does not repeat it.
                if (isPurchaseQueryPending) {
                    purchaseHelper.getPurchasedItems(BillingClient.SkuType.SUBS);
                    isPurchaseQueryPending = false;
                }

            }
        };
    }
}
