// Stand-in for AppLovin MAX (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its display, revenue, reward and hide callbacks in order. Only what the Lanvotec SDK calls.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

// What the stand-in's interstitial and rewarded ads share.
abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;
    private final Handler main = new Handler(Looper.getMainLooper());

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    Log.d("AppLovinSdk", format + " failed to load: no ad unit id");
                    listener.onAdLoadFailed(adUnitId, new MaxError("No Fill"));
                    return;
                }
                loaded = new MaxAd(format, adUnitId);
                Log.d("AppLovinSdk", format + " " + adUnitId + " loaded");
                listener.onAdLoaded(loaded);
            }
        });
    }

    /**
     * No ad is drawn, so onAdHidden follows at once in the same task; MAX shows a full-screen ad
     * and calls onAdHidden only when the user closes it.
     */
    public void showAd(final String placement) {
        final MaxAd ad = loaded;
        loaded = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.onAdDisplayFailed(null, new MaxError("ad is not ready"));
                    return;
                }
                ad.setPlacement(placement);
                Log.d("AppLovinSdk", format + " " + adUnitId + " shown at " + placement);
                listener.onAdDisplayed(ad);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                onShown(ad);
                listener.onAdHidden(ad);
            }
        });
    }

    void onShown(MaxAd ad) {
    }
}
