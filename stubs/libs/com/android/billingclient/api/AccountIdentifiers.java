// Stand-in for Google Play Billing (com.android.billingclient:billing, 4.0 API shape), a billing service
// that is not used here: see BillingClient.
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private final String obfuscatedAccountId;

    AccountIdentifiers(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
