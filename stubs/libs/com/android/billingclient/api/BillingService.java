// Part of the Google Play Billing stand-in (see BillingClient): the store behind every BillingClient.
// UNPAID is the only service the program has. The interface is package-private so that nothing outside
// this package can replace it; a test in this package (src/test/java) may give one that sells.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

interface BillingService {
    /** What the store lists for these SKUs of one type. */
    List<SkuDetails> querySkuDetails(String skuType, List<String> skus);

    /** The purchases a billing flow for this item makes; null or empty when nothing is bought. */
    List<Purchase> purchase(SkuDetails skuDetails, String obfuscatedAccountId);

    /** The purchases of one type that the user owns. */
    List<Purchase> queryPurchases(String skuType);

    /** A BillingResponseCode. */
    int acknowledge(String purchaseToken);

    /** A BillingResponseCode. */
    int consume(String purchaseToken);

    BillingService UNPAID = new BillingService() {
        @Override
        public List<SkuDetails> querySkuDetails(String skuType, List<String> skus) {
            List<SkuDetails> details = new ArrayList<>();
            try {
                for (String sku : skus) {
                    details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", skuType).toString()));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return details;
        }

        @Override
        public List<Purchase> purchase(SkuDetails skuDetails, String obfuscatedAccountId) {
            return null;
        }

        @Override
        public List<Purchase> queryPurchases(String skuType) {
            return Collections.emptyList();
        }

        @Override
        public int acknowledge(String purchaseToken) {
            return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
        }

        @Override
        public int consume(String purchaseToken) {
            return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
        }
    };
}
