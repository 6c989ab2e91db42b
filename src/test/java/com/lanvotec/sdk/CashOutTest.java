/*
 * Exercises the cash-out flow: fetching tiers from the server, a confirm screen that refuses a
 * player short on coins, login days or watched videos, and a form screen that posts a cash-out
 * event. Each CashOut call starts a screen from the host activity, openStarted builds that screen,
 * and close makes the host current again so the next screen can open. The listener hears false
 * after a posted cash-out and true when the form is left without one, and the refused and left
 * paths leave no stored listener.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvotec.sdk.ui.COActivity;
import com.lanvotec.sdk.ui.COConfirmActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class CashOutTest extends SdkTestBase {

    /**
     * Every boolean the cash-out listener reports, in order.
     */
    private final List<Boolean> heard = new ArrayList<>();

    /**
     * Builds a tier that asks for gold coins, days logged in and watch rewarded videos.
     */
    private static CashOutData tier(int gold, int days, int watch) {
        CashOutData tier = new CashOutData();
        tier.gold = gold;
        tier.days = days;
        tier.watch = watch;
        return tier;
    }

    @Test
    public void tiersFromTheServerAndACashOutPostedFromTheForm() throws Exception {
        List<List<CashOutData>> got = new ArrayList<>();
        LanvotecApplication.GetGoldCashOut(got::add);
        await("the tiers", () -> got.size() == 1);
        assertEquals(3, got.get(0).size());
        assertEquals(10000, got.get(0).get(0).gold);
        // The second call answers at once with the very same list object, so the tiers are kept
        // after the first fetch.
        LanvotecApplication.GetGoldCashOut(got::add);
        assertSame(got.get(0), got.get(1));

        CashOutData first = got.get(0).get(0);
        // Holding exactly the tier's 10000 coins passes the gold check, so the form opens instead
        // of the confirm screen, and 1.5 is shown as $1.50.
        LanvotecApplication.CashOut(activity, first, 10000, 1, 5, 1.5, heard::add);
        ActivityController<COActivity> form = openStarted(COActivity.class);
        assertEquals("Cash out $1.50", ((TextView) form.get().findViewById(R.id.co_amount)).getText().toString());
        ((EditText) form.get().findViewById(R.id.co_account)).setText("ann@pay.example");
        ((EditText) form.get().findViewById(R.id.co_name)).setText("Ann");
        ((EditText) form.get().findViewById(R.id.co_email)).setText("ann@mail.example");
        ((Spinner) form.get().findViewById(R.id.co_type)).setSelection(1);
        // Submitting with every field filled finishes the form; spinner position 1 is logged as
        // cotype=PAYPAL and the @ in each address as %40.
        form.get().findViewById(R.id.co_submit).performClick();
        assertTrue(form.get().isFinishing());
        close(form);
        // The listener hears false only once the form is closed after a posted cash-out.
        assertEquals(List.of(false), heard);
        assertEquals(1, logCount("Adjust", "ac=cashout&account=ann%40pay.example&name=Ann&email=ann%40mail.example&amount=1.5&cotype=PAYPAL"));

        // The amount-only overload opens the form directly and puts the amount in its amount
        // extra.
        LanvotecApplication.CashOut(activity, 2.0);
        assertEquals(2.0, openStarted(COActivity.class).getIntent().getDoubleExtra("amount", 0), 0);
    }

    @Test
    public void tooFewCoinsDaysOrVideosAreRefused() {
        CashOutData tier = tier(100, 2, 3);
        // Each case misses one requirement by one: 99 coins, 1 day or 2 videos; the video message
        // shows watched over required.
        assertRefused(tier, 99, 2, 3, "You need 100 coins to cash out");
        assertRefused(tier, 100, 1, 3, "You need to login 2 days to cashout");
        assertRefused(tier, 100, 2, 2, "You need to watch 2/3 double rewards video to cashout");
        // A refusal never reaches the listener, and no listener is kept.
        assertTrue(heard.isEmpty());
        assertNull(LanvotecApplication.mCashoutListener);
    }

    private void assertRefused(CashOutData tier, int gold, int days, int watch, String message) {
        LanvotecApplication.CashOut(activity, tier, gold, days, watch, 1.0, heard::add);
        ActivityController<COConfirmActivity> confirm = openStarted(COConfirmActivity.class);
        assertEquals(message, ((TextView) confirm.get().findViewById(R.id.co_content)).getText().toString());
        confirm.get().findViewById(R.id.co_ok).performClick();
        assertTrue(confirm.get().isFinishing());
        close(confirm);
    }

    @Test
    public void anEmptyAccountIsRefusedAndLeavingTellsTheListener() {
        // A tier of 1 coin with no days or videos, which the player meets, so the form opens.
        LanvotecApplication.CashOut(activity, tier(1, 0, 0), 1, 0, 0, 1.0, heard::add);
        ActivityController<COActivity> form = openStarted(COActivity.class);
        // Submitting with an empty account shows a toast, keeps the form open and logs no event.
        form.get().findViewById(R.id.co_submit).performClick();
        assertEquals("Please enter your account", ShadowToast.getTextOfLatestToast());
        assertFalse(form.get().isFinishing());
        assertEquals(0, logCount("Adjust", "ac=cashout"));

        // Leaving the form without submitting reports true.
        close(form);
        assertEquals(List.of(true), heard);
        assertNull(LanvotecApplication.mCashoutListener);
    }
}
