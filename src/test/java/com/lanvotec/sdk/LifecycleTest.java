package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// One test alone: the SDK's activity callbacks are registered on the Application of the test that inits it.
public class LifecycleTest extends SdkTestBase {

    @Test
    public void backgroundAndBackSendsSessionTimeAndShowsTheOpenAd() throws Exception {
        LanvotecApplication.config.isAutoOpenAd = true;
        await("the app-open ad", () -> logCount("Lanvotec", "LoadOpenAd_onAdLoaded") > 0);
        Thread.sleep(1100);
        controller.pause().stop();
        assertEquals(1, logCount("Adjust", "eventdata=active="));
        assertEquals(1, logCount("Adjust", "name=onHomeOut"));

        controller.restart().resume();
        await("the app-open ad on coming back", () -> logCount("Ads", "shown over Activity") == 1);
        assertEquals(1, logCount("Adjust", "name=onComeBack"));
        assertEquals(1, logCount("SensorUtils", "onComeBack after"));
    }
}
