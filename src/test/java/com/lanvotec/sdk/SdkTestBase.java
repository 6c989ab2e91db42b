package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanvotec.sdkserver.SdkServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

// Starts the SDK as a host app does: its Application to OkApplication, an Activity, then onLanvotecInit, with the
// server stand-in up. The SDK keeps its state in statics, so the first test of a class (its own JVM) inits it.
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static volatile LanvotecData data;
    protected ActivityController<Activity> controller;
    protected Activity activity;

    @Before
    public void startSdk() throws Exception {
        SdkServer.start();
        OkApplication.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        LanvotecApplication.onLanvotecInit(new OnLanvotecInitedListener() {
            @Override
            public void onLanvotecInited(LanvotecData d) {
                data = d;
            }
        });
        await("init and the entry config", () -> data != null && LanvotecApplication.CanPay());
    }

    // The screen that the current activity started, built and shown.
    protected static <T extends Activity> ActivityController<T> openStarted(Class<T> type) {
        Intent started = shadowOf(OkApplication.getCurrentActivity()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    // Leaves the screen: the host activity is the current one again.
    protected void close(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        controller.pause().resume();
    }

    // Runs the main looper until the condition holds.
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static int logCount(String tag, String part) {
        int n = 0;
        for (ShadowLog.LogItem item : new ArrayList<>(ShadowLog.getLogsForTag(tag))) {
            if (item.msg.contains(part)) n++;
        }
        return n;
    }
}
