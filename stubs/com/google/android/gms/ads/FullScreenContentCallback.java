// Stand-in for Google Mobile Ads, app-open ads (an ad service, not rebuilt here): an ad loads when its unit id is set,
// and showing it runs its show and dismiss callbacks in order. Only what the Lanvotec SDK calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
