// Stand-in for Google Play Billing (a billing service, not rebuilt here): it connects, finds the products asked for,
// and answers every purchase unpaid (USER_CANCELED) unless a test has called succeedNextPurchase. Only what the
// Lanvotec SDK calls.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
