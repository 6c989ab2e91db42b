// Stand-in for the Adjust SDK (attribution service, its servers cannot be had here); only what the Lanvotec SDK calls.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    // Starts tracking: the install gets one adid, kept across runs, and organic attribution.
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        SharedPreferences prefs = config.context.getSharedPreferences("adjust_stand_in", Context.MODE_PRIVATE);
        String adid = prefs.getString("adid", null);
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", adid).apply();
        }
        AdjustAttribution attr = new AdjustAttribution();
        attr.adid = adid;
        attr.network = "Organic";
        attribution = attr;
        Log.d(TAG, "onCreate app token " + config.appToken + " (" + config.environment + "), adid " + adid);
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static void onResume() {
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "trackEvent token=" + event.eventToken + " revenue=" + event.revenue + " " + event.currency
                + " orderId=" + event.orderId + " callback=" + event.callbackParameters);
    }
}
