package com.lanvotec.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.lanvotec.sdk.EntryData;
import com.lanvotec.sdk.LanvotecApplication;
import com.lanvotec.sdkserver.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

//Runs the example host app under Robolectric with the server stand-in up, until the SDK has handed over its data and
//the entry config has arrived. Not a test: `mvn -q test-compile exec:exec` starts it (README).
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        SdkServer.start();
        Robolectric.buildActivity(ExampleActivity.class).setup();
        long end = System.currentTimeMillis() + 60000;
        while ((ExampleActivity.received == null || !LanvotecApplication.CanPay()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        StringBuilder ecpm = new StringBuilder();
        for (EntryData.AdunitData ad : LanvotecApplication.entrydata.adt1) ecpm.append(ad.ecpm).append(' ');
        Log.i("Example", "entry config: CanPay=" + LanvotecApplication.CanPay() + " adt1 ecpm " + ecpm
                + "openadid=" + LanvotecApplication.entrydata.admob.openadid);
        if (ExampleActivity.received == null) throw new AssertionError("the SDK handed over no data");
    }
}
