/*
 * Shows subscription plans in a paged view, starts a store purchase for the chosen plan code and
 * reports the finished purchase to the server. Setup loads the saved subscription from AppSettings
 * and creates a PurchaseHelper whose listener receives the billing callbacks. Click turns a plan
 * code into a package id and starts the purchase flow only when the stored plan has none of the
 * known package ids. When the helper reports a successful purchase update, buyPackage posts the
 * package id and purchases, and on status 200 writes the new plan fields back into the saved
 * subscription.
 */
package com.lanvalor.app.ui.setting.subscription;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.user.SubscriptionPlanDataplan;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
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

public class SubscriptionPlanActivity extends PermissionActivity {
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    /**
     * Created only when a purchase update succeeds, just before buyPackage, whose callbacks
     * dismiss it in each branch.
     */
    private Dialog mProgressDialog;
    PagerAdapter adapterViewPager;
    PurchaseHelper purchaseHelper;
    List<Purchase> purchaseHistory;
    /**
     * When true, onServiceConnected runs the owned-subscription query again and clears the flag.
     */
    boolean isPurchaseQueryPending;
    AppSettings appSettings;
    Stat stat;
    /**
     * Shared between Click, which sets it from the plan code, and buyPackage, which sends it, so
     * the server gets the value from the most recent Click; it stays 0 until a known code is seen.
     */
    int packageId=0;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subscription_plan);
        ButterKnife.bind(this);
        // All screen setup happens in ClickTabListener, after ButterKnife has filled the bound
        // view fields.
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        appSettings=new AppSettings(this);
        stat=appSettings.getSubscription();
        txt_hometitle.setText(getString(R.string.subscription));
        purchaseHelper = new PurchaseHelper(this, getPurchaseHelperListener());
        // Owned subscriptions are queried here only if the billing service is already connected;
        // otherwise the query depends on onServiceConnected.
        if (purchaseHelper != null && purchaseHelper.isServiceConnected())
            purchaseHelper.getPurchasedItems("subs");
        view_pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), this));
        view_pager.setCurrentItem(0, false);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    Log.d("TAG", "Swiped before first page, looping and resetting to last page.");
                } else if (position == 5)  {
                    view_pager.setCurrentItem(0, false);
                    Log.d("TAG", "Swiped beyond last page, looping and resetting to first page.");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        view_pager.setPageTransformer(true, new RotateUpTransformer());
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Maps a plan code to a package id, for example "subc_6" gives 1 and "subc_5" gives 7; an
     * unknown code leaves packageId at its previous value.
     */
    public void Click(String sku) {
        // Reloads the saved subscription so the check below sees what the last successful
        // buyPackage stored.
        appSettings=new AppSettings(this);
        stat=appSettings.getSubscription();
        if (sku.equalsIgnoreCase("subc_1")||sku.equalsIgnoreCase("subc_6")){
             packageId=1;
        }
        if (sku.equalsIgnoreCase("subc_2")||sku.equalsIgnoreCase("subc_7")){
             packageId=2;
        }
        if (sku.equalsIgnoreCase("subc_3")||sku.equalsIgnoreCase("subc_8")){
            packageId=3;
        }
        if (sku.equalsIgnoreCase("subc_4")||sku.equalsIgnoreCase("subc_9")){
            packageId=4;
        }
        if (sku.equalsIgnoreCase("subc_5")){
            packageId=7;
        }
        // A stored package id of 1, 2, 3, 4 or 7, compared as strings ignoring case, blocks a new
        // purchase with a toast.
        if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("1")||stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("2")||stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("3")||stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("4")||stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("7")){
            Utils.showToast(this,"Sorry! you have already a subscription plan");
        }else {
            purchaseHelper.initiatePurchaseFlow(sku);
        }

    }
    /**
     * Builds a JSON object with two string fields, the package id and the text form of the
     * purchase list, and sends it with the user's auth value.
     */
    private void buyPackage( List<Purchase> purchases) {
        Map<String, String> map = new HashMap<>();
        map.put("packageId", String.valueOf(packageId));
        map.put("data",purchases.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        RestClient.getService().buySubscription(getUserAuth(),body).enqueue(new Callback<SubscriptionPlanDataplan>() {
            @Override
            public void onResponse(Call<SubscriptionPlanDataplan> call, Response<SubscriptionPlanDataplan> response) {
                if (response.isSuccessful()) {
                    // The dialog is closed before the body is read, so it goes away whatever
                    // status code comes back.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    SubscriptionPlanDataplan dataplan = response.body();
                    // Only status 200 updates the local plan: the package id comes from the local
                    // packageId, the expire and remaining dates from the server reply.
                    if (dataplan.statusCode == 200) {
                        stat.getSubscriptionPlan().setPackageId(String.valueOf(packageId));
                        stat.getSubscriptionPlan().setExpireDate(dataplan.getSubscriptionPlan().getExpireDate());
                        stat.getSubscriptionPlan().setRemaningDate(dataplan.getSubscriptionPlan().getRemaningDate());
                        // Saving here makes the next Click see the plan and refuse another
                        // purchase.
                        appSettings.saveSubscription(stat);
                        Utils.showMessageDialog1(SubscriptionPlanActivity.this, "", dataplan.messages);
                    } else {
                        Utils.showMessageDialog(SubscriptionPlanActivity.this, "", dataplan.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(SubscriptionPlanActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SubscriptionPlanDataplan> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call shows no error; any other failure is handed to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SubscriptionPlanActivity.this, t);
                }
            }
        });
    }
    /**
     * The listener given to PurchaseHelper; only the purchase update, service connection and
     * history callbacks do anything.
     */
    public PurchaseHelper.PurchaseHelperListener getPurchaseHelperListener() {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onPurchasehistorySuccess(Purchase purchase) {
            }

            @Override
            public void onSkuQueryResponse(List<SkuDetails> SkuDetailsList) {
            }

            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                Log.d("RoundedImageView", "onPurchasesUpdated: " + responseCode);
                // A response code of 0 with a non-null list counts as success; the dialog must
                // exist before buyPackage, because its callbacks call isShowing on it.
                if (responseCode == 0 && purchases != null) {
                    mProgressDialog = Utils.callTransparentDialog(SubscriptionPlanActivity.this);
                    buyPackage(purchases);
                }
            }

            @Override
            public void onServiceConnected(int resultCode) {
                Log.d("RoundedImageView", "onServiceConnected: " + resultCode);
                if (isPurchaseQueryPending) {
                    purchaseHelper.getPurchasedItems("subs");
                    isPurchaseQueryPending = false;
                }
            }
            @Override
            public void onPurchasehistoryResponse(List<Purchase> purchasesList) {
                // Keeps the latest purchase history in purchaseHistory.
                purchaseHistory = purchasesList;
                List<Purchase> purchase = purchaseHistory;
            }
        };
    }
}
