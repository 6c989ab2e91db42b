/*
 * Drives the SDK's ad paths inside Robolectric and checks each one through the log lines its ad
 * library writes. Interstitials are expected in the order aym, then MAX, then Unity when Unity's
 * price is above MAX's, and a cap in seconds from the entry config holds back a second show. Other
 * tests cover MAX readiness against Unity's price, rewarded payouts and what they add to the level
 * PASS event, the app-open ad and the bottom banner. Each test counts closes through one shared
 * listener, and the SDK keeps its state in statics, so later steps depend on what earlier steps
 * used up.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends SdkTestBase {

    /**
     * A one-element array so the lambda below can increment it; it counts every interstitial close
     * in a test, and JUnit's new instance per test starts it at zero.
     */
    private final int[] closed = {0};
    private final LanvotecApplication.OnInterstitialListener countClosed = () -> closed[0]++;

    /**
     * Last child of the activity's content frame, which is where a shown ad or banner adds its
     * view.
     */
    private View lastContentView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    // The PASS event of the level, with what it says of the ads shown inside it.
    private static String passOf(String level) {
        // Stays empty when no PASS was logged for the level; the last match wins, and level names
        // arrive URL-encoded, so "world 1" is searched as world+1.
        String pass = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventActive")) {
            if (item.msg.contains("name=" + level + "&value=PASS")) pass = item.msg;
        }
        return pass;
    }

    private void waitForTheCap() throws InterruptedException {
        // cap is in seconds and the extra 100 ms puts the next show past the window; for example,
        // a cap of 30 sleeps 30100 ms.
        Thread.sleep(LanvotecApplication.entrydata.cap * 1000L + 100);
    }

    @Test
    public void interstitialShowsAymThenMaxThenUnityAndHoldsBackInsideTheCap() throws Exception {
        // Waits for all three sources, so the order of preference decides which one shows rather
        // than which one loaded first.
        await("all interstitials", () -> LanvotecApplication.aym.InterstitialIsReady()
                && LanvotecApplication.max.InterstitialIsReady(false) && LanvotecApplication.MainIntersAdIsReady());
        // Entering a level lets the later PASS event report the ads shown inside it.
        LanvotecApplication.LevelEvent("world 1", LanvotecApplication.EventValue.ENTER);
        assertTrue(LanvotecApplication.InterstitialIsReady("level_1"));
        LanvotecApplication.ShowInterstitialAd("level_1", activity, countClosed);
        // Runs the posted show so the aym video view is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        VideoView video = (VideoView) ((FrameLayout) lastContentView()).getChildAt(0);
        // Firing the completion listener ends the video, which closes the ad and calls countClosed
        // once.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(1, closed[0]);
        assertEquals(1, logCount("Adjust", "name=level_1&adt=interstitial&value=ENTER"));
        assertEquals(1, logCount("Adjust", "name=level_1&adt=interstitial&value=PASS"));
        LanvotecApplication.LevelEvent("world 1", LanvotecApplication.EventValue.PASS);
        // isshow=1 records that an interstitial was shown between the ENTER and PASS of world 1.
        assertTrue(passOf("world+1").contains("&isshow=1&"));

        // inside the cap nothing shows
        assertFalse(LanvotecApplication.InterstitialIsReady("level_2"));
        LanvotecApplication.ShowInterstitialAd("level_2", activity, countClosed);
        shadowOf(Looper.getMainLooper()).idle();
        // A show inside the cap does nothing, so the counter is still 1.
        assertEquals(1, closed[0]);

        // the aym video is used up: MAX
        waitForTheCap();
        // After the cap has passed, the aym ad is gone after its single show, so MAX takes this
        // slot.
        LanvotecApplication.ShowInterstitialAd("level_2", activity, countClosed);
        await("MAX closed", () -> closed[0] == 2);
        assertEquals(1, logCount("AppLovinSdk", "INTERSTITIAL a1b2c3d4e5f60001 shown at level_2"));

        // Unity, when it paid more than MAX offers
        LanvotecApplication.max.SetIntersVideoOtherPrice(1.0);
        waitForTheCap();
        LanvotecApplication.ShowInterstitialAd("level_3", activity, countClosed);
        await("Unity closed", () -> closed[0] == 3);
        assertEquals(1, logCount("UnityMediation", "INTERSTITIAL Interstitial_Android shown"));
    }

    @Test
    public void maxIsReadyOnlyWhenItPaysAtLeastUnityUnlessIgnoringOthers() throws Exception {
        // Both MAX ads must be loaded first, or the false results below would prove nothing.
        await("MAX ads", () -> LanvotecApplication.max.InterstitialIsReady(false) && LanvotecApplication.max.RewardIsReady());
        LanvotecApplication.max.SetIntersVideoOtherPrice(1.0);
        LanvotecApplication.max.SetRewardVideoOtherPrice(1.0);
        assertFalse(LanvotecApplication.max.InterstitialIsReady(false));
        // Passing true ignores the other network's price, so MAX counts as ready even when it pays
        // less.
        assertTrue(LanvotecApplication.max.InterstitialIsReady(true));
        assertFalse(LanvotecApplication.max.RewardIsReady());
        // The prices are held in SDK statics, so they are reset for any test that runs after this
        // one.
        LanvotecApplication.max.SetIntersVideoOtherPrice(0);
        LanvotecApplication.max.SetRewardVideoOtherPrice(0);
    }

    @Test
    public void rewardedVideoRewardsWithTheRevenueOfTheAdShownAndTheLevelPassCountsTheMaxAds() throws Exception {
        LanvotecApplication.LevelEvent("world 2", LanvotecApplication.EventValue.PASS); // ends the level that earlier tests' ads went into
        LanvotecApplication.LevelEvent("world 3", LanvotecApplication.EventValue.ENTER);
        // true goes to both the readiness check and the show, so the two agree on which networks
        // count.
        await("a MAX interstitial", () -> LanvotecApplication.InterstitialIsReady("level_4", true));
        LanvotecApplication.ShowInterstitialAd("level_4", activity, true, countClosed);
        await("MAX closed", () -> closed[0] == 1);
        assertEquals(1, logCount("Adjust", "name=level_4&adt=interstitial&value=PASS"));

        await("a rewarded ad", () -> LanvotecApplication.RewardAdIsReady("double_coins"));
        double[] reward = {-1};
        LanvotecApplication.ShowRewardVideoAd("double_coins", activity, value -> reward[0] = value);
        await("the reward", () -> reward[0] >= 0);
        // The reward equals the revenue of the rewarded ad that was shown, 0.01 here.
        assertEquals(0.01, reward[0], 1e-9);
        assertEquals(1, logCount("Adjust", "name=double_coins&adt=rewarded_video&value=ENTER"));

        LanvotecApplication.LevelEvent("world 3", LanvotecApplication.EventValue.PASS);
        // rew=1 counts one rewarded ad, and rewrev and intrev each carry 0.01 from the one
        // rewarded and one interstitial ad of world 3; isready may be any single digit.
        assertTrue(passOf("world+3").matches(".*&isshow=1&isready=\\d&rew=1&rewrev=0\\.01&intrev=0\\.01&.*"));

        // Unity's, when it paid more than MAX offers, loads again once shown
        LanvotecApplication.max.SetRewardVideoOtherPrice(1.0);
        // MainRewardAdIsReady checks Unity's rewarded ad, which the higher price makes the one
        // that ShowRewardVideoAd picks.
        await("a Unity rewarded ad", LanvotecApplication::MainRewardAdIsReady);
        reward[0] = -1;
        LanvotecApplication.ShowRewardVideoAd("double_coins", activity, value -> reward[0] = value);
        await("the Unity reward", () -> reward[0] >= 0);
        await("the next Unity rewarded ad", LanvotecApplication::MainRewardAdIsReady);
        LanvotecApplication.max.SetRewardVideoOtherPrice(0);
    }

    @Test
    public void openAdShowsTheEntryConfigsAdAndReloads() throws Exception {
        String id = "ca-app-pub-0000000000000000/2000000002";
        // Retries the show on every poll until some ad logs as shown, because the open ad may not
        // have loaded yet; after that, exactly one show of the entry config's id is required.
        await("the app-open ad shown", () -> {
            if (logCount("Ads", "shown") == 0) LanvotecApplication.ShowOpenAd(activity);
            return logCount("Ads", id + " shown over Activity") == 1;
        });
        // A fresh load after the close shows that the open ad is requested again once it has been
        // dismissed.
        await("the next app-open ad", () -> logCount("Lanvotec", "LoadOpenAd_onAdLoaded") > 0
                && logCount("Lanvotec", "Close OpenAd") == 1);
    }

    @Test
    public void bannerShowsAtTheBottomWithItsMarginsAndClears() throws Exception {
        // The 12 and 7 come back below as the bottom and left margins.
        LanvotecApplication.CreateBanner(0, 0, true, 12, 7);
        FrameLayout container = (FrameLayout) lastContentView();
        MaxAdView banner = (MaxAdView) container.getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, lp.gravity);
        assertEquals(12, lp.bottomMargin);
        assertEquals(7, lp.leftMargin);
        // The height comes from the banner_height dimension in pixels, not from the arguments.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.banner_height), lp.height);
        // The banner stays hidden until its ad loads.
        await("the banner loaded", () -> banner.getVisibility() == View.VISIBLE);

        LanvotecApplication.ClearBanner();
        // Clearing removes the banner view but leaves its container in the content frame.
        assertEquals(0, container.getChildCount());
    }
}
