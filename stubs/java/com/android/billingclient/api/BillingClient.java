/*
 * Stand-in for Google Play Billing (no served version has this API): it answers unpaid. No
 * product is ever owned, a purchase flow ends USER_CANCELED, and product details are listed at
 * one stand-in price. Only a test in this package can put a Store in place that sells.
 * Callbacks arrive on the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished(BillingResult billingResult);
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
    }

    /** Every product is listed at this price. */
    static final String STAND_IN_PRICE = "US$1.99";

    /** Whether the store completes a purchase of a product: never here. */
    interface Store {
        boolean sells(String sku);
    }

    /** Only a test in this package puts another Store in place. */
    static Store store = sku -> false;
    /** The store's record of the products bought. */
    static final Map<String, Purchase> owned = new LinkedHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;
    private volatile boolean ended;

    public BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public void startConnection(BillingClientStateListener listener) {
        deliver(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ended = true;
        ready = false;
    }

    /** The owned purchases of that type, or null while not connected. */
    public List<Purchase> queryPurchases(String skuType) {
        if (!ready) {
            return null;
        }
        synchronized (BillingClient.class) {
            return SkuType.INAPP.equals(skuType) ? new ArrayList<>(owned.values()) : new ArrayList<>();
        }
    }

    public void querySkuDetailsAsync(List<String> skus, String skuType, SkuDetailsResponseListener listener) {
        if (!ready) {
            deliver(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(sku, STAND_IN_PRICE));
        }
        deliver(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /** No purchase screen is shown; the outcome reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        BillingResult result;
        List<Purchase> purchases = null;
        synchronized (BillingClient.class) {
            if (store.sells(skuDetails.getSku())) {
                Purchase purchase = new Purchase(skuDetails.getSku(), UUID.randomUUID().toString());
                owned.put(purchase.getSku(), purchase);
                purchases = Collections.singletonList(purchase);
                result = new BillingResult(BillingResponseCode.OK);
            } else {
                result = new BillingResult(BillingResponseCode.USER_CANCELED);
            }
        }
        List<Purchase> updated = purchases;
        deliver(() -> purchasesUpdatedListener.onPurchasesUpdated(result, updated));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(String purchaseToken) {
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned.values()) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    purchase.acknowledged = true;
                }
            }
        }
    }

    /** Posts to the main thread; nothing is delivered once the connection has ended. */
    private void deliver(Runnable callback) {
        mainHandler.post(() -> {
            if (!ended) {
                callback.run();
            }
        });
    }
}
