// Stand-in for Google Play Billing (com.android.billingclient:billing, 4.0 API shape), a billing service
// that is not used here: see BillingClient.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BillingResult{responseCode=" + responseCode + "}";
    }
}
