/*
 * Checks the SDK's smaller tools one by one through the traces they leave: the debug screen's
 * state text, the in-app review flow, vibration, the Facebook key hash of the signing key, the
 * Tapjoy offerwall and its currency, and test mode's advertising id lookup.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Vibrator;
import android.util.Base64;
import android.widget.TextView;

import com.lanvotec.sdk.ui.DebugActivity;
import com.tapjoy.Tapjoy;

import org.junit.Test;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class ToolsTest extends SdkTestBase {

    @Test
    public void debugScreenShowsTheStateOfTheMoment() {
        // The static is set just before opening, so the screen must show its current value rather
        // than one taken at init.
        LanvotecApplication.intersFail = 4;
        LanvotecApplication.ShowDebugger();
        String shown = ((TextView) openStarted(DebugActivity.class).get().findViewById(R.id.debug_state)).getText().toString();
        // The shown text is the failure message, so a failed check prints the whole screen.
        assertTrue(shown, shown.contains("intersFail: 4\n"));
        assertTrue(shown, shown.contains("CanPay: true"));
    }

    @Test
    public void reviewFlowIsLaunched() {
        LanvotecApplication.GGAppReview();
        assertEquals(1, logCount("ReviewManager", "review flow launched over Activity"));
    }

    @Test
    public void vibratesWithThePattern() {
        long[] pattern = {0, 200, 100, 200};
        LanvotecApplication.Vibrator(pattern);
        // The pattern reaches the system vibrator unchanged.
        Vibrator vibrator = (Vibrator) activity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(pattern, shadowOf(vibrator).getPattern());
    }

    @Test
    public void keyHashOfTheSigningKeyIsLogged() throws Exception {
        // Sets this signature on the app's package so the logged hash can be worked out below.
        Signature signature = new Signature("3082010a0282010100c4");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{signature};
        LanvotecApplication.GetFBSHA1Key();
        // SHA-1 of the signature bytes, Base64-encoded with DEFAULT flags, which add a trailing
        // newline; logCount matches by containment, so the newline does not matter.
        String hash = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(signature.toByteArray()), Base64.DEFAULT);
        assertEquals(1, logCount("KeyHash:", hash));
    }

    @Test
    public void tapjoyOfferwallShowsAndReportsEarnedCurrency() {
        int[] closed = {0};
        // The close callback runs once.
        LanvotecApplication.ShowOfferwall(LanvotecApplication.OfferwallType.TAPJOY, () -> closed[0]++);
        assertEquals(1, closed[0]);
        assertEquals(1, logCount("Tapjoy", "placement Offerwall shown"));

        List<Integer> credited = new ArrayList<>();
        // Awards 25 units, which the first GetOfferwall reports; the second reports 0, so reading
        // takes the balance.
        Tapjoy.awardCurrency(25, null);
        LanvotecApplication.GetOfferwall(LanvotecApplication.OfferwallType.TAPJOY, credited::add);
        LanvotecApplication.GetOfferwall(LanvotecApplication.OfferwallType.TAPJOY, credited::add);
        assertEquals(List.of(25, 0), credited);
    }

    @Test
    public void testModeTakesTheAdvertisingId() throws Exception {
        LanvotecApplication.setTestMode();
        // The advertising id arrives asynchronously, so its log line is awaited.
        await("the advertising id", () -> logCount("AdvertisingIdClient", "advertising id") == 1);
    }
}
