// Stand-in for Unity Mediation (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its show, impression, reward and close callbacks in order. Only what the Lanvotec SDK calls.
package com.unity3d.mediation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

// What the stand-in's interstitial and rewarded ads share: loading by unit id, and the impression of a show.
abstract class FullscreenAd {
    final String adUnitId;
    final Enums.AdUnitFormat format;
    AdState state = AdState.UNLOADED;
    final Handler main = new Handler(Looper.getMainLooper());

    FullscreenAd(String adUnitId, Enums.AdUnitFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public AdState getAdState() {
        return state;
    }

    // true when the unit id lets the ad load
    boolean startLoad() {
        boolean ok = adUnitId != null && !adUnitId.isEmpty();
        state = ok ? AdState.LOADED : AdState.UNLOADED;
        Log.d("UnityMediation", format + " " + adUnitId + (ok ? " loaded" : " failed to load: no ad unit id"));
        return ok;
    }

    void impression() {
        state = AdState.SHOWING;
        Log.d("UnityMediation", format + " " + adUnitId + " shown");
        ImpressionEventPublisher.publish(new ImpressionData(adUnitId, format.toString()));
    }
}
