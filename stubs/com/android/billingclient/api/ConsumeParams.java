// Stand-in for Google Play Billing (a billing service, not rebuilt here): it connects, finds the products asked for,
// and answers every purchase unpaid (USER_CANCELED) unless a test has called succeedNextPurchase. Only what the
// Lanvotec SDK calls.
package com.android.billingclient.api;

public class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
