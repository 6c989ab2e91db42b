// Stand-in for Google Mobile Ads, app-open ads (an ad service, not rebuilt here): an ad loads when its unit id is set,
// and showing it runs its show and dismiss callbacks in order. Only what the Lanvotec SDK calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
