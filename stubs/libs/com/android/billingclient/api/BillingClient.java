// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, 4.0 API shape), a
// billing service that is not used here. Every call is answered by the package's BillingService, which
// is UNPAID: the store lists the items asked for, nothing is ever bought or owned, and a billing flow
// closes with USER_CANCELED. Results arrive on the main looper, as from Play.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** The billing service every client asks. Only code in this package can set it: in this project,
     *  a test under src/test/java may set it paid; the program never does. */
    static BillingService service = BillingService.UNPAID;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = service.querySkuDetails(params.getSkuType(), params.getSkusList());
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = service.queryPurchases(skuType);
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
    }

    /** Opens the purchase; its outcome reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = service.purchase(params.getSkuDetails(), params.getObfuscatedAccountId());
        if (bought == null || bought.isEmpty()) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        } else {
            List<Purchase> purchases = Collections.unmodifiableList(bought);
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        BillingResult result = new BillingResult(service.consume(token));
        main.post(() -> responseListener.onConsumeResponse(result, token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result = new BillingResult(service.acknowledge(params.getPurchaseToken()));
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases need no switch here: the service never leaves one pending unless told to. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
