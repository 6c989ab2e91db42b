// Stand-in for Google Mobile Ads, app-open ads (an ad service, not rebuilt here): an ad loads when its unit id is set,
// and showing it runs its show and dismiss callbacks in order. Only what the Lanvotec SDK calls.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
