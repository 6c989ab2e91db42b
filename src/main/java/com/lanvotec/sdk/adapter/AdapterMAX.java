/*
 * Wraps AppLovin MAX interstitial and rewarded ads. Init builds the SDK from the configured key,
 * creates one ad object per format with its listeners, and starts the first load of each. The
 * listeners remember the last loaded ad, reload after a hide, retry failed loads with growing
 * delays, and forward display, click, revenue and reward to static counters and listeners on the
 * SDK's main class. An ad counts as ready only when MAX reports it ready and its revenue is at
 * least the price last set for other networks. Init takes the current activity from OkApplication.
 */
package com.lanvotec.sdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.lanvotec.sdk.LanvotecApplication;
import com.lanvotec.sdk.LanvotecConfig;
import com.lanvotec.sdk.OkApplication;
import com.lanvotec.sdk.utils.ThreadUtils;

import java.util.concurrent.TimeUnit;

//AppLovin MAX 的插屏和激励视频
public class AdapterMAX {

    private static final String TAG = "AdapterMAX";

    public AppLovinSdk max;

    private MaxInterstitialAd intersAd;
    private MaxRewardedAd rewardAd;
    /**
     * Last ad reported loaded for each format; the readiness checks compare its revenue against
     * the floor.
     */
    private MaxAd intersLoaded;
    private MaxAd rewardLoaded;
    //Unity最近一次展示的收益，MAX的广告收益不低于它才算准备好
    private double intersOtherPrice = 0;
    private double rewardOtherPrice = 0;

    public void Init(LanvotecConfig config) {
        Activity act = OkApplication.getCurrentActivity();
        max = AppLovinSdk.getInstance(config.applovin_sdk_key, new AppLovinSdkSettings(act), act);
        max.initializeSdk();

        intersAd = new MaxInterstitialAd(config.applovin_int, max, act);
        intersAd.setListener(new MaxAdListener() {
            // Consecutive load failures for this format. It resets on a successful load and sets
            // the retry delay exponent.
            private int retryAttempt = 0;

            @Override
            public void onAdLoaded(MaxAd ad) {
                retryAttempt = 0;
                intersLoaded = ad;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                LanvotecApplication.isIntersShown = true;
                adEvent(ad, LanvotecApplication.adunit_inters, LanvotecApplication.EventValue.PASS);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Reloads as soon as the ad closes, so the next show has an ad ready.
                intersAd.loadAd();
                if (LanvotecApplication.mInterstitialListener != null) {
                    // The close listener is called once and then cleared.
                    LanvotecApplication.mInterstitialListener.onClosed();
                    LanvotecApplication.mInterstitialListener = null;
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                adEvent(ad, LanvotecApplication.adunit_inters, LanvotecApplication.EventValue.CLICK);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                retryAttempt++;
                Log.d(TAG, "interstitial load failed: " + error.getMessage());
                retry(new Runnable() {
                    @Override
                    public void run() {
                        intersAd.loadAd();
                    }
                }, retryAttempt);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure is handled like a close: reload and notify the close listener.
                onAdHidden(ad);
            }
        });
        intersAd.setRevenueListener(revenueListener(LanvotecApplication.adunit_inters));
        intersAd.loadAd();

        rewardAd = MaxRewardedAd.getInstance(config.applovin_rew, max, act);
        rewardAd.setListener(new MaxRewardedAdListener() {
            private int retryAttempt = 0;

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // Counts granted rewards. The reward listener receives the ad's revenue and is
                // then cleared, so it fires once.
                LanvotecApplication.rewardCount++;
                if (LanvotecApplication.mRewardListener != null) {
                    LanvotecApplication.mRewardListener.onReward(ad.getRevenue());
                    LanvotecApplication.mRewardListener = null;
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                retryAttempt = 0;
                rewardLoaded = ad;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                adEvent(ad, LanvotecApplication.adunit_reward, LanvotecApplication.EventValue.PASS);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                rewardAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                adEvent(ad, LanvotecApplication.adunit_reward, LanvotecApplication.EventValue.CLICK);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                retryAttempt++;
                Log.d(TAG, "rewarded load failed: " + error.getMessage());
                retry(new Runnable() {
                    @Override
                    public void run() {
                        rewardAd.loadAd();
                    }
                }, retryAttempt);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A failed rewarded display only reloads; the reward listener stays set.
                rewardAd.loadAd();
            }
        });
        rewardAd.setRevenueListener(revenueListener(LanvotecApplication.adunit_reward));
        rewardAd.loadAd();
    }

    private static MaxAdRevenueListener revenueListener(final String adunit) {
        return new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // The adunit captured when this listener was built decides which revenue total
                // grows.
                if (adunit.equals(LanvotecApplication.adunit_inters)) {
                    LanvotecApplication.intersRev += ad.getRevenue();
                } else {
                    LanvotecApplication.rewardRev += ad.getRevenue();
                }
                // A revenue payment is reported as the ENTER event, carrying the ad's revenue.
                adEvent(ad, adunit, LanvotecApplication.EventValue.ENTER);
            }
        };
    }

    private static void adEvent(MaxAd ad, String adunit, LanvotecApplication.EventValue event) {
        // Placement, network name and ad unit id come from the MaxAd, and the unit id fills both
        // id arguments.
        LanvotecApplication.AdEvent(ad.getPlacement(), adunit, ad.getNetworkName(), ad.getAdUnitId(), ad.getAdUnitId(), "", event, ad.getRevenue());
    }

    //失败后按 2,4,8...64 秒重新加载
    private static void retry(Runnable load, int retryAttempt) {
        // The exponent is capped at 6: attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 10
        // still waits 64 s. The reload runs on the UI thread.
        ThreadUtils.runInUIThread(load, TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt))));
    }

    public boolean InterstitialIsReady(boolean ignoreother) {
        if (intersAd == null || !intersAd.isReady()) return false;
        // ignoreother skips the price floor. Otherwise a loaded revenue of 0.004 against a floor
        // of 0.005 reports not ready even though MAX could show the ad.
        return ignoreother || intersLoaded.getRevenue() >= intersOtherPrice;
    }

    public boolean RewardIsReady() {
        if (rewardAd == null || !rewardAd.isReady()) return false;
        // Rewarded ads always apply the floor; with the default floor of 0, any ready ad with
        // non-negative revenue passes.
        return rewardLoaded.getRevenue() >= rewardOtherPrice;
    }

    public void ShowInterstitialVideo(String placement, boolean ignoreother) {
        // Does nothing when not ready, so callers check readiness first to know whether an ad will
        // show.
        if (InterstitialIsReady(ignoreother)) intersAd.showAd(placement);
    }

    public void ShowRewardVideo(String placement) {
        if (RewardIsReady()) rewardAd.showAd(placement);
    }

    public void SetIntersVideoOtherPrice(double price) {
        // Changes the floor used by InterstitialIsReady; it takes effect on the next check without
        // a reload.
        intersOtherPrice = price;
    }

    public void SetRewardVideoOtherPrice(double price) {
        rewardOtherPrice = price;
    }
}
