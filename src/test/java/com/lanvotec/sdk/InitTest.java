/*
 * Checks what a normal init hands to the host: the attribution fields in LanvotecData, the entry
 * config read into LanvotecApplication statics, and the events sent to Adjust and Firebase. It
 * also checks that GetInitState answers with the same data object, that a second init only logs a
 * warning, and how manifest meta-data is read.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

public class InitTest extends SdkTestBase {

    @Test
    public void initHandsOverAttributionAndTheEntryConfig() throws Exception {
        // The advertising id is 32 characters long.
        assertEquals(32, data.adid.length());
        assertEquals("Organic", data.network);
        assertTrue(data.is_organic);
        assertEquals("0", data.adgroup);
        // the entry config: canpay 1, ads sorted by ecpm from high to low, its app-open ad id
        assertTrue(LanvotecApplication.CanPay());
        assertEquals(5.5, LanvotecApplication.entrydata.adt1.get(0).ecpm, 0);
        assertEquals(1.2, LanvotecApplication.entrydata.adt1.get(2).ecpm, 0);
        assertEquals("ca-app-pub-0000000000000000/2000000002", LanvotecApplication.openadid);

        AtomicReference<LanvotecData> state = new AtomicReference<>();
        // Called after init, the callback receives the same object that init delivered.
        LanvotecApplication.GetInitState(state::set);
        await("GetInitState", () -> state.get() != null);
        assertSame(data, state.get());

        int warned = logCount("Lanvotec", "please don't double init");
        // A second init with a null listener only logs the warning; counting before and after
        // keeps the check independent of earlier warnings.
        LanvotecApplication.onLanvotecInit(null);
        assertEquals(warned + 1, logCount("Lanvotec", "please don't double init"));
    }

    @Test
    public void eventsReachAdjust() {
        LanvotecApplication.LevelEvent("level 1", LanvotecApplication.EventValue.ENTER);
        LanvotecApplication.LevelEvent("level 1", LanvotecApplication.EventValue.PASS);
        assertEquals(1, logCount("Adjust", "type=LEVEL&name=level+1&value=ENTER"));
        // A PASS carries ad fields, and with no ads shown in this level they read am=0 and
        // isshow=0.
        assertEquals(1, logCount("Adjust", "type=LEVEL&name=level+1&value=PASS&am=0&isshow=0&isready="));
        assertEquals(1, logCount("FirebaseAnalytics", "level_end"));

        LanvotecApplication.CustomEvent("shop", "open");
        // A custom event carries the last level name as last=, which is level+1 from the PASS
        // above.
        assertEquals(1, logCount("Adjust", "token=act0ev revenue=null null orderId=null callback={eventdata=type=CUSTOM&name=shop&value=open&last=level+1}"));

        // With null passed as the third argument, the logged revenue still reads 0.99 USD.
        LanvotecApplication.RevenueEvent("order-7", 0.99, null, "rev001");
        assertEquals(1, logCount("Adjust", "token=rev001 revenue=0.99 USD orderId=order-7"));
    }

    @Test
    public void metaDataDropsTheQuoteThatKeepsANumberAString() {
        assertEquals("4102877", LanvotecApplication.get_meta_data(RuntimeEnvironment.getApplication(), "appkey"));
        // A missing key gives an empty string rather than null.
        assertEquals("", LanvotecApplication.get_meta_data(RuntimeEnvironment.getApplication(), "no_such_key"));
    }
}
