/*
 * Wraps a Play Billing client for subscriptions and in-app items. The constructor builds the
 * client with a purchases-updated listener and starts connecting. Most requests pass through
 * executeServiceRequest, which runs them at once while mIsServiceConnected is true, or otherwise
 * reconnects and runs them after a setup that returns OK. Results go to the PurchaseHelperListener
 * or to a caller-supplied SKU listener. A typical order is initiatePurchaseFlow, then
 * onPurchasesUpdated, then acknowledging or consuming each purchase.
 */
package com.lanvalor.app.ui.setting.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PurchaseHelper {

    private String TAG = "PurchaseHelper";
    private Context context;
    private BillingClient mBillingClient;
    private PurchaseHelperListener purchaseHelperListener;
    /**
     * Set true only by an OK setup and false on disconnect; executeServiceRequest reads it to
     * choose between running and reconnecting.
     */
    private boolean mIsServiceConnected;
    /**
     * Created lazily on the first consume request; tokens are never removed, so each token is
     * consumed at most once per helper.
     */
    private Set<String> tokensToBeConsumed;
    /**
     * Written only when setup returns OK, so it holds either the default 0 or the OK code.
     */
    private int billingSetupResponseCode;

    public interface PurchaseHelperListener {
        void onPurchasesUpdated(int billingResponse, List<Purchase> purchases);

        void onPurchasehistoryResponse(List<Purchase> purchases);

        void onPurchasehistorySuccess(Purchase purchase);

        void onServiceConnected(int billingResult);

        void onSkuQueryResponse(List<SkuDetails> skuDetails);
    }

    /**
     * Connecting starts here with the onServiceConnected request, so that callback fires once the
     * first OK setup completes.
     */
    public PurchaseHelper(Context context, PurchaseHelperListener purchaseHelperListener) {
        this.context = context;
        mBillingClient = BillingClient.newBuilder(context).setListener(getPurchaseUpdatedListener()).enablePendingPurchases().build();
        this.purchaseHelperListener = purchaseHelperListener;
        startConnection(getServiceConnectionRequest());
    }

    /**
     * The runnable runs only after an OK result; on any other code the flag stays unchanged and
     * the runnable is dropped with no callback.
     */
    private void startConnection(Runnable runnableAfterService) {

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
                Log.d(TAG, "onBillingServiceDisconnected: ");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    billingSetupResponseCode = billingResult.getResponseCode();
                    if (runnableAfterService != null) {
                        runnableAfterService.run();
                    }
                }
            }
        });
    }

    public boolean isServiceConnected() {
        return mIsServiceConnected;
    }

    /**
     * Ends and drops the client only while it is ready; a client that is not ready is kept.
     */
    public void endConnection() {
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    private Runnable getServiceConnectionRequest() {
        // Runs only from an OK setup, so the code it reports is the stored OK value.
        return () -> {
            if (purchaseHelperListener != null) {
                purchaseHelperListener.onServiceConnected(billingSetupResponseCode);
            }
        };
    }


    public void getPurchasedItems(String itemType) {
        executeServiceRequest(() -> {
            // queryPurchases is a synchronous call, so the list reaches onPurchasehistoryResponse
            // on whatever thread runs this request.
            Purchase.PurchasesResult res = mBillingClient.queryPurchases(itemType);
            if (purchaseHelperListener != null) {

                purchaseHelperListener.onPurchasehistoryResponse(res.getPurchasesList());
            }
        });
    }

    /**
     * Results go to the supplied listener, which must be non-null, and not to
     * purchaseHelperListener.
     */
    public void querySkuDetailsAsync(@BillingClient.SkuType final String itemType, final List<String> skuList,
                                     final SkuDetailsResponseListener listener) {

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(itemType);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                            }
                        });
            }
        });
    }

    /**
     * Queries details for one subscription SKU and launches the billing flow with the first match.
     * It calls the client directly, so the client must already be connected, and a null or empty
     * result does nothing.
     */
    public void initiatePurchaseFlow(String offerId) {
        List<String> skuList = new ArrayList<>();
        skuList.add(offerId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    launchBillingFLow(skuDetailsList.get(0));
                }
            }
        });


    }


    /**
     * On OK the purchase is reported through onPurchasehistorySuccess, on the main thread (billing
     * answers on its own thread). purchaseHelperListener is not null-checked on this path.
     */
    public void acknowledgeNonConsumablePurchasesAsync(final Purchase purchase) {

        executeServiceRequest(() -> {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    new Handler(Looper.getMainLooper()).post(() -> purchaseHelperListener.onPurchasehistorySuccess(purchase));
                }
            });
        });
    }


    /**
     * A token already queued returns early, so repeated calls for one purchase send a single
     * consume request.
     */
    public void handleConsumablePurchasesAsync(final Purchase purchase) {
        if (tokensToBeConsumed == null) {
            tokensToBeConsumed = new HashSet<>();
        } else if (tokensToBeConsumed.contains(purchase.getPurchaseToken())) {

            return;
        }
        tokensToBeConsumed.add(purchase.getPurchaseToken());


        ConsumeResponseListener listener = (billingResult, purchaseToken) -> billingResult.getResponseCode();

        executeServiceRequest(() -> {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            mBillingClient.consumeAsync(consumeParams, listener);
        });
    }

    /**
     * context must be an Activity, because the flow is launched from it; any other Context fails
     * the cast.
     */
    public void launchBillingFLow(SkuDetails skuDetails) {
        executeServiceRequest(() -> {
            BillingFlowParams billingFlowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();

            mBillingClient.launchBillingFlow((Activity) context, billingFlowParams);
        });
    }

    /**
     * Opens the Play Store subscriptions page for this app's package through an ACTION_VIEW
     * intent.
     */
    public void gotoManageSubscription() {
        String url = "https://play.google.com/store/account/subscriptions?package=" + context.getPackageName();
        String packageName = context.getPackageName();
        Log.d(TAG, "gotoManageSubscription: " + packageName);

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
    }


    ////////////////////////PRIVATE/////////////

    private PurchasesUpdatedListener getPurchaseUpdatedListener() {
        // Forwards every purchase update while a listener is set, passing the code stored at setup
        // rather than this update's billingResult.
        return (billingResult, purchases) -> {
            if (purchaseHelperListener != null) {
                purchaseHelperListener.onPurchasesUpdated(billingSetupResponseCode, purchases);
            }
        };
    }

    /**
     * A reconnect runs only this request after setup; it does not fire onServiceConnected again.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            //reconnect
            startConnection(runnable);
        }
    }

    /**
     * Consumes the purchase right away, with no token de-duplication and without
     * executeServiceRequest, so the client must be connected when this is called.
     */
    public void handlePurchase(Purchase purchase) {

        // consume
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                billingResult.getResponseCode();
            }
        };



        mBillingClient.consumeAsync(consumeParams,listener);
    }
}
