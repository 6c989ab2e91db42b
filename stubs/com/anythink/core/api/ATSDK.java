// Stand-in for the AnyThink SDK (an ad service, not rebuilt here): its EU check and GDPR consent level.
// Only what the Lanvotec SDK calls.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ATSDK {
    // 0 personalized, 1 non-personalized, 2 unknown: no consent can be given here, so it stays unknown
    private static final int UNKNOWN = 2;

    private static final List<String> EU = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB");

    // EU traffic is told by the device's country.
    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        callback.onResultCallback(EU.contains(Locale.getDefault().getCountry()));
    }

    public static int getGDPRDataLevel(Context context) {
        return UNKNOWN;
    }

    // The consent page is AnyThink's web page, which cannot be had here.
    public static void showGdprAuth(Context context, ATGDPRAuthCallback callback) {
        Log.d("ATSDK", "GDPR consent page cannot be loaded");
        callback.onPageLoadFail();
    }
}
