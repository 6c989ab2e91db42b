// Stand-in for Unity Mediation (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its show, impression, reward and close callbacks in order. Only what the Lanvotec SDK calls.
package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

public interface IInterstitialAdShowListener {
    void onInterstitialShowed(InterstitialAd ad);

    void onInterstitialFailedShow(InterstitialAd ad, ShowError error, String msg);

    void onInterstitialClicked(InterstitialAd ad);

    void onInterstitialClosed(InterstitialAd ad);
}
