package com.valtano.addtextandtimestampongalleryphotos.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Wraps the billing client. The connection starts in the constructor; every answer reaches the
 * listener on the main thread.
 */
public class PurchaseHelper {

    private final Activity mActivity;
    private final PurchaseHelperListener mListener;
    private final BillingClient mBillingClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mEnded;

    public PurchaseHelper(Activity activity, PurchaseHelperListener listener) {
        mActivity = activity;
        mListener = listener;
        mBillingClient = new BillingClient(listener::onPurchasesUpdated);
        mBillingClient.startConnection(billingResult -> mListener.onServiceConnected(billingResult.getResponseCode()));
    }

    public boolean isServiceConnected() {
        return mBillingClient.isReady();
    }

    /**
     * May run on any thread. The owned purchases (null while not connected) are handed to
     * onPurchasehistoryResponse on the main thread.
     */
    public void getPurchasedItems(String skuType) {
        final List<Purchase> purchases = mBillingClient.queryPurchases(skuType);
        mMainHandler.post(() -> {
            if (!mEnded) {
                mListener.onPurchasehistoryResponse(purchases);
            }
        });
    }

    /**
     * Details of the given products reach onSkuQueryResponse; nothing is reported on failure.
     */
    public void getSkuDetails(List<String> skus, String skuType) {
        mBillingClient.querySkuDetailsAsync(skus, skuType, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                mListener.onSkuQueryResponse(skuDetailsList);
            }
        });
    }

    /**
     * The outcome reaches onPurchasesUpdated.
     */
    public void launchBillingFLow(SkuDetails skuDetails) {
        mBillingClient.launchBillingFlow(mActivity, skuDetails);
    }

    /**
     * Acknowledges a new purchase, which the store otherwise refunds.
     */
    public void handlePurchase(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            mBillingClient.acknowledgePurchase(purchase.getPurchaseToken());
        }
    }

    public void endConnection() {
        mEnded = true;
        mBillingClient.endConnection();
    }

    public interface PurchaseHelperListener {
        void onServiceConnected(int resultCode);

        void onPurchasehistoryResponse(List<Purchase> purchases);

        void onSkuQueryResponse(List<SkuDetails> skuDetails);

        void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
    }
}
