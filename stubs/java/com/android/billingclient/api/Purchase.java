/* Stand-in for Google Play Billing (see BillingClient): one owned product. */
package com.android.billingclient.api;

/**
 * Play Billing builds this from JSON and a signature.
 */
public class Purchase {
    private final String sku;
    private final String purchaseToken;
    volatile boolean acknowledged;

    public Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
