// Stand-in for AppLovin MAX (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its display, revenue, reward and hide callbacks in order. Only what the Lanvotec SDK calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

// A banner: once loaded it holds a plain placeholder, a dark bar with the word "Ad".
public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onAdLoadFailed(adUnitId, new MaxError("No Fill"));
                    return;
                }
                TextView creative = new TextView(getContext());
                creative.setText("Ad");
                creative.setTextColor(Color.WHITE);
                creative.setBackgroundColor(Color.DKGRAY);
                creative.setGravity(Gravity.CENTER);
                addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                MaxAd ad = new MaxAd(MaxAdFormat.BANNER, adUnitId);
                Log.d("AppLovinSdk", "banner " + adUnitId + " loaded");
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
