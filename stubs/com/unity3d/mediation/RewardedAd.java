// Stand-in for Unity Mediation (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its show, impression, reward and close callbacks in order. Only what the Lanvotec SDK calls.
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

public class RewardedAd extends FullscreenAd {
    public RewardedAd(Activity activity, String adUnitId) {
        super(adUnitId, Enums.AdUnitFormat.REWARDED);
    }

    public void load(final IRewardedAdLoadListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (startLoad()) listener.onRewardedLoaded(RewardedAd.this);
                else listener.onRewardedFailedLoad(RewardedAd.this, LoadError.NO_FILL, "no ad unit id");
            }
        });
    }

    public void show(final IRewardedAdShowListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (state != AdState.LOADED) {
                    listener.onRewardedFailedShow(RewardedAd.this, ShowError.AD_NOT_LOADED, "ad is not loaded");
                    return;
                }
                listener.onRewardedShowed(RewardedAd.this);
                impression();
                listener.onUserRewarded(RewardedAd.this, new IReward() {
                });
                state = AdState.UNLOADED;
                listener.onRewardedClosed(RewardedAd.this);
            }
        });
    }
}
