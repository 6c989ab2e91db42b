/*
 * Replaces the base class start-up so that the attribution's network is null and the entry config
 * is an empty temporary file, then checks the defaults init hands over. Unlike the base, it
 * registers the init listener before the activity exists and waits on the CheckEntry_Success log
 * rather than CanPay, which stays false here.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.lanvotec.sdkserver.SdkServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

// Init when the attribution has no network name and the entry config's answer parses to nothing.
public class InitFallbacksTest extends SdkTestBase {

    @Before
    @Override
    public void startSdk() throws Exception {
        SdkServer.start();
        // A new empty file, so the entry config answer carries no fields.
        SdkServer.entry = Files.createTempFile("entry", ".json").toString();
        OkApplication.init(RuntimeEnvironment.getApplication());
        LanvotecApplication.onLanvotecInit(d -> data = d);
        Adjust.getAttribution().network = null; // init waits for an activity before it reads the attribution
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        await("init and the entry config", () -> data != null && logCount("Lanvotec", "CheckEntry_Success") == 1);
        // Runs whatever init posted to the main looper after the success log.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initHandsOverTheDefaultsAndAUnityRewardStillPays() throws Exception {
        // With no network name, the network defaults to "0" and the install is not organic.
        assertEquals("0", data.network);
        assertFalse(data.is_organic);
        assertEquals(1, logCount("SdkServer", "act=entry&app=com.lanvotec.sdk&sdk=2.8.0&adid=" + data.adid + "&network=null"));
        // The empty config sets no canpay, so paying stays off.
        assertFalse(LanvotecApplication.CanPay());

        // A Unity rewarded ad still loads and pays even though the config lists no ads.
        LanvotecApplication.max.SetRewardVideoOtherPrice(1.0);
        await("the Unity rewarded ad", LanvotecApplication::MainRewardAdIsReady);
        double[] reward = {-1};
        LanvotecApplication.ShowRewardVideoAd("bonus", activity, value -> reward[0] = value);
        await("the reward", () -> reward[0] >= 0);
    }
}
