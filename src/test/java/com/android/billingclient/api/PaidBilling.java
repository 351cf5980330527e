package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Test only: a store that sells, set through the billing stand-in's package-private seam. It lists
 * just the items it is given, each bought item comes back purchased and not yet acknowledged, and
 * it records what it was asked to acknowledge and consume. {@link #unpaid()} puts the stand-in back.
 */
public final class PaidBilling implements BillingService {
    private final List<String> sold;
    /** The BillingResponseCode an acknowledge gets. */
    public int acknowledgeCode = BillingClient.BillingResponseCode.OK;
    public final List<String> acknowledged = new ArrayList<>();
    public final List<String> consumed = new ArrayList<>();

    private PaidBilling(String... sold) {
        this.sold = Arrays.asList(sold);
    }

    public static PaidBilling selling(String... items) {
        PaidBilling store = new PaidBilling(items);
        BillingClient.service = store;
        return store;
    }

    public static void unpaid() {
        BillingClient.service = BillingService.UNPAID;
    }

    @Override
    public List<SkuDetails> querySkuDetails(String skuType, List<String> skus) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : skus) {
                if (sold.contains(sku)) details.add(new SkuDetails(json("productId", sku, "type", skuType, "price", "NT$99")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return details;
    }

    @Override
    public List<Purchase> purchase(SkuDetails skuDetails, String obfuscatedAccountId) {
        String n = String.valueOf(System.nanoTime());
        try {
            return Collections.singletonList(new Purchase(json("productId", skuDetails.getSku(), "orderId", "GPA." + n,
                    "purchaseToken", "token-" + n, "purchaseState", 0, "acknowledged", false,
                    "obfuscatedAccountId", obfuscatedAccountId), ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public List<Purchase> queryPurchases(String skuType) {
        return Collections.emptyList();
    }

    @Override
    public int acknowledge(String purchaseToken) {
        acknowledged.add(purchaseToken);
        return acknowledgeCode;
    }

    @Override
    public int consume(String purchaseToken) {
        consumed.add(purchaseToken);
        return BillingClient.BillingResponseCode.OK;
    }

    private static String json(Object... pairs) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        return o.toString();
    }
}
