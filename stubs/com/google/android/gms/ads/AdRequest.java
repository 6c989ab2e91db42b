// Stand-in for Google Mobile Ads, app-open ads (an ad service, not rebuilt here): an ad loads when its unit id is set,
// and showing it runs its show and dismiss callbacks in order. Only what the Lanvotec SDK calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
