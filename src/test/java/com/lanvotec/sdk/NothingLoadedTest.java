/*
 * Runs without SdkTestBase, so onLanvotecInit is never called and no ad is loaded, to check how
 * the SDK fails before init.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Before init nothing is loaded.
@RunWith(RobolectricTestRunner.class)
public class NothingLoadedTest {

    @Test
    public void rewardedVideoWithNothingLoadedSendsItsFailEvent() {
        OkApplication.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The reward callback fails the test if it is called; only an Adjust FAIL event for
        // rewarded_video is expected.
        LanvotecApplication.ShowRewardVideoAd("bonus", activity, value -> fail("rewarded"));
        assertEquals(1, ShadowLog.getLogsForTag("Adjust").stream()
                .filter(item -> item.msg.contains("adt=rewarded_video&value=FAIL")).count());
    }

    @Test
    public void openAdWithoutAnIdSaysSo() {
        LanvotecApplication.LoadOpenAd();
        // impDataStr holds the failure text, spacing included, because no open ad id was set.
        assertEquals("LoadOpenAd fail  openadid is empty ", LanvotecApplication.impDataStr);
    }
}
