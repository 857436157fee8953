/*
 * Shows a weekly boost subscription offer, buys it through Play Billing and then reports the
 * purchase to the app's server. ClickTabListener builds a PurchaseHelper with the listener from
 * getPurchaseHelperListener and fills the offer views from the stored subscription stat. Tapping
 * buy-now calls Click, which maps the product id to packageId and starts the purchase flow unless
 * a plan is already stored. When billing reports a successful update, onPurchasesUpdated opens a
 * progress dialog and calls buyPackage, which posts the purchases and saves the returned plan
 * dates. packageId, stat and mProgressDialog are shared between these steps and the server
 * callback.
 */
package com.lanvalor.app.ui.setting.SubscriptionNew;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoostPlanActivity extends PermissionActivity {
    PurchaseHelper purchaseHelper;
    private Dialog mProgressDialog;
    /**
     * Checked when the billing service connects; when true, the purchased-subscription query runs
     * then and the flag is cleared.
     */
    boolean isPurchaseQueryPending;
    /**
     * Last list delivered by onPurchasehistoryResponse; it is only stored here.
     */
    List<com.android.billingclient.api.Purchase> purchaseHistory;
    Stat stat;
    AppSettings appSettings;
    /**
     * Server package code for the product being bought; Click sets it and buyPackage sends it. It
     * starts at 0 until a product id matches.
     */
    int packageId=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_plan);
        // Binding here wires the buy-now view to onClick before the offer views are filled in.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // Reloads settings and the stored subscription each time, so the texts follow the latest
        // saved plan.
        appSettings=new AppSettings(this);
        stat=appSettings.getSubscription();
        purchaseHelper = new PurchaseHelper(this, getPurchaseHelperListener());
        // Fetches purchased subscriptions only if billing is already connected; otherwise
        // onServiceConnected can run the query when isPurchaseQueryPending is set.
        if (purchaseHelper != null && purchaseHelper.isServiceConnected()) {
            purchaseHelper.getPurchasedItems("subs");
        }
        LinearLayout llTop=findViewById(R.id.ll_top);
        ImageView imgOffer=findViewById(R.id.img_offer);
        TextView txtMsg=findViewById(R.id.txt_msg);
        LinearLayout llBottom=findViewById(R.id.ll_bottom);
        TextView txtYearSub=findViewById(R.id.txt_yearsub);
        LinearLayout llCreate=findViewById(R.id.ll_create);
        TextView txtRegPrice=findViewById(R.id.txt_regprice);
        TextView txtSavePrice=findViewById(R.id.txt_saveprice);
        TextView txtDate=findViewById(R.id.txt_date);
        TextView txtChat=findViewById(R.id.txt_chat);
        TextView txtProfile=findViewById(R.id.txt_profile);
        TextView txtOfferMsg=findViewById(R.id.txt_offermsg);
        TextView txtBuyNow=findViewById(R.id.txt_buynow);
        TextView txtSubscribe=findViewById(R.id.txt_subscribe);
        ImageView imgFing1=findViewById(R.id.img_fing1);
        ImageView imgFing2=findViewById(R.id.img_fing2);
        ImageView imgFing3=findViewById(R.id.img_fing3);
        llTop.setBackgroundResource(R.drawable.btn_topsubs5);
        llBottom.setBackgroundResource(R.drawable.btn_bottomsubs5);
        llCreate.setBackgroundResource(R.drawable.back_subs5);
        txtYearSub.setBackgroundResource(R.drawable.btn_subs5);
        txtBuyNow.setBackgroundResource(R.drawable.btn_subs5);
        txtRegPrice.setText(getString(R.string.regular_price)+" "+getString(R.string.regamountWeek));
        imgFing1.setImageResource(R.drawable.ic_hangsubs5);
        imgFing2.setImageResource(R.drawable.ic_hangsubs5);
        imgFing3.setImageResource(R.drawable.ic_hangsubs5);
        txtDate.setText(getString(R.string.create_fourdate));
        txtChat.setText(getString(R.string.twelve_chat));
        txtProfile.setText(getString(R.string.view_60));
        txtSubscribe.setText(getString(R.string.boost));
        // First-time buyers see the first set of weekly price and saving strings, and everyone
        // else sees the second set; both branches show the same offer message.
        if(stat.getIsFirstPurchase()){
            txtMsg.setText(getString(R.string.reccouring_week1));
            txtYearSub.setText(getString(R.string.amountWeek1)+"/weekly");
            txtSavePrice.setText(getString(R.string.save)+" "+getString(R.string.amountWeeksave1));
            txtOfferMsg.setText(getString(R.string.regular_price1));
        }else {
            txtMsg.setText(getString(R.string.reccouring_week2));
            txtYearSub.setText(getString(R.string.amountWeek2)+"/weekly");
            txtSavePrice.setText(getString(R.string.save)+" "+getString(R.string.amountWeeksave2));
            txtOfferMsg.setText(getString(R.string.regular_price1));
        }
    }
    /**
     * Maps the product id to packageId before buying. For example, subc_5 gives 7, and subc_2 or
     * subc_7 give 2. An unmatched id leaves packageId at its previous value.
     */
    public void Click(String subs){
        // Reloads the stored plan so the duplicate-plan check below uses the latest saved state.
        appSettings=new AppSettings(this);
        stat=appSettings.getSubscription();
        if (subs.equalsIgnoreCase("subc_1") || subs.equalsIgnoreCase("subc_6")) {
            packageId=1;
        }
        if (subs.equalsIgnoreCase("subc_2")|| subs.equalsIgnoreCase("subc_7")) {
            packageId=2;
        }
        if (subs.equalsIgnoreCase("subc_3")|| subs.equalsIgnoreCase("subc_8")) {
            packageId=3;
        }
        if (subs.equalsIgnoreCase("subc_4")|| subs.equalsIgnoreCase("subc_9")) {
            packageId=4;
        }
        if (subs.equalsIgnoreCase("subc_5")) {
            packageId=7;
        }

        // A stored package of 1, 2, 3, 4 or 7 blocks the purchase with a toast; any other stored
        // value starts the billing flow for the chosen product.
        if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("1") || stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("2")
                || stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("3") || stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("4")
                || stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("7")) {
            Utils.showToast(this, "Sorry! you have already a subscription plan");
        } else {
            purchaseHelper.initiatePurchaseFlow(subs);
        }
    }
    @OnClick({R.id.txt_buynow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_buynow:
                // The buy-now button always buys subc_5, so packageId becomes 7.
                Click("subc_5");
                break;
        }
    }
    /**
     * Posts the billed purchases to the server with the current packageId. Every response path
     * dismisses mProgressDialog, so the dialog must exist before this runs.
     */
    private void buyPackage(List<com.android.billingclient.api.Purchase> purchases){
        HashMap<String,String> map=new HashMap<>();
        map.put("packageId",String.valueOf(packageId));
        // The purchase list is sent as its toString text inside the JSON map, not as structured
        // fields.
        map.put("data",purchases.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        Call<SubscriptionPlanDataplan> mApi = RestClient.getService().buySubscription(getUserAuth(),body);
        mApi.enqueue(new Callback<SubscriptionPlanDataplan>() {
            @Override
            public void onResponse(Call<SubscriptionPlanDataplan> call, Response<SubscriptionPlanDataplan> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    SubscriptionPlanDataplan operationData = response.body();
                    // A 200 status in the body means the server accepted the purchase: the stored
                    // plan takes the new packageId and the returned expiry and remaining dates,
                    // and is then saved.
                    if (operationData.statusCode==200) {
                        stat.getSubscriptionPlan().setPackageId(String.valueOf(packageId));
                        stat.getSubscriptionPlan().setExpireDate(operationData.getSubscriptionPlan().getExpireDate());
                        stat.getSubscriptionPlan().setRemaningDate(operationData.getSubscriptionPlan().getRemaningDate());
                        appSettings.saveSubscription(stat);
                        Utils.showMessageDialog1(BoostPlanActivity.this, "", operationData.messages);
                    } else {
                        Utils.showMessageDialog(BoostPlanActivity.this, "", operationData.messages);
                    }
                } else {
                    // A non-2xx HTTP response shows a generic server error instead of a body
                    // message.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(BoostPlanActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SubscriptionPlanDataplan> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // Cancelled calls close the dialog silently; other failures are logged and
                // reported through ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(BoostPlanActivity.this, t);
                }
            }
        });
    }
    /**
     * The returned listener reaches back into this activity's fields, so billing callbacks act on
     * the same purchaseHelper, packageId and dialog.
     */
    public PurchaseHelper.PurchaseHelperListener getPurchaseHelperListener() {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {

            }

            @Override
            public void onServiceConnected(int resultCode) {
                Log.d("RoundedImageView", "onServiceConnected: " + resultCode);
                // Runs the purchased-subscription query only once per pending request, because the
                // flag is reset right after.
                if (isPurchaseQueryPending) {
                    purchaseHelper.getPurchasedItems("subs");
                    isPurchaseQueryPending = false;
                }

            }

            @Override
            public void onPurchasehistoryResponse(List<com.android.billingclient.api.Purchase> purchaseHistory) {
                BoostPlanActivity.this.purchaseHistory = purchaseHistory;
            }

            @Override
            public void onPurchasehistorySuccess(com.android.billingclient.api.Purchase purchase) {

            }

            @Override
            public void onPurchasesUpdated(int resultCode, List<com.android.billingclient.api.Purchase> purchases) {
                Log.d("RoundedImageView", "onPurchasesUpdated: " + resultCode);
                // 0 is the billing "OK" response code
                if (resultCode == 0 && purchases != null) {
                    // The dialog is created before buyPackage because its network callbacks
                    // dismiss it.
                    mProgressDialog = Utils.callTransparentDialog(BoostPlanActivity.this);
                    buyPackage(purchases);
                }
            }
        };
    }
}
