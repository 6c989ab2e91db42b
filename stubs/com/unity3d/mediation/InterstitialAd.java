// Stand-in for Unity Mediation (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its show, impression, reward and close callbacks in order. Only what the Lanvotec SDK calls.
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

public class InterstitialAd extends FullscreenAd {
    public InterstitialAd(Activity activity, String adUnitId) {
        super(adUnitId, Enums.AdUnitFormat.INTERSTITIAL);
    }

    public void load(final IInterstitialAdLoadListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (startLoad()) listener.onInterstitialLoaded(InterstitialAd.this);
                else listener.onInterstitialFailedLoad(InterstitialAd.this, LoadError.NO_FILL, "no ad unit id");
            }
        });
    }

    public void show(final IInterstitialAdShowListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (state != AdState.LOADED) {
                    listener.onInterstitialFailedShow(InterstitialAd.this, ShowError.AD_NOT_LOADED, "ad is not loaded");
                    return;
                }
                listener.onInterstitialShowed(InterstitialAd.this);
                impression();
                state = AdState.UNLOADED;
                listener.onInterstitialClosed(InterstitialAd.this);
            }
        });
    }
}
