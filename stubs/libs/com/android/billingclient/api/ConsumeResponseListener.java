// Stand-in for Google Play Billing (com.android.billingclient:billing, 4.0 API shape), a billing service
// that is not used here: see BillingClient.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
