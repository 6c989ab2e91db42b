/*
 * Tests payments through Google Play Billing as the SDK drives them: Pay saves the order locally
 * under the order key, starts a purchase and reports an error or a payment through PayCallback. A
 * paid, unacknowledged purchase is registered with the server, consumed and removed from the local
 * list, while an acknowledged one is reported as payed without an act=add server call. It also
 * checks the canpay switch of the entry config and how old local orders are pruned.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.lanvotec.sdk.utils.DataUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayTest extends SdkTestBase {

    private final List<String> heard = new ArrayList<>();
    /**
     * Turns each callback into a string in heard, so outcomes can be compared in order.
     */
    private final LanvotecApplication.PayCallback callback = new LanvotecApplication.PayCallback() {
        @Override
        public void onError(int code, String msg) {
            heard.add("error " + code + " " + msg);
        }

        @Override
        public void onPayed(String devOrderCode, String productId) {
            heard.add("payed " + devOrderCode + " " + productId);
        }
    };

    /**
     * addtime is in milliseconds since the epoch, and a token marks a paid order in the local
     * list.
     */
    private static Order order(String productId, String devOrderCode, String token, long addtime) {
        Order order = new Order();
        order.productId = productId;
        order.devOrderCode = devOrderCode;
        order.serverName = "s1";
        order.user = "player-9";
        order.token = token;
        order.addtime = addtime;
        return order;
    }

    private static List<Order> localOrders() {
        // Reads back the JSON list that Pay keeps under the order key.
        return JSON.parseArray(DataUtils.getData("order"), Order.class);
    }

    @Test
    public void anUnpaidPurchaseIsReportedAndAPaidOneOrderedConsumedAndPayed() throws Exception {
        // With no purchase primed, billing answers USER_CANCELED, reported as "cancel", and the
        // order stays saved.
        LanvotecApplication.Pay(order("gem_10", "dev-1", "", 0), callback);
        await("the unpaid answer", () -> heard.size() == 1);
        assertEquals("error " + BillingClient.BillingResponseCode.USER_CANCELED + " cancel", heard.get(0));
        assertTrue(DataUtils.getData("order").contains("dev-1"));

        // Primes the next purchase to succeed; false leaves it unacknowledged, so a server order
        // and a consume follow.
        BillingClient.succeedNextPurchase(false);
        LanvotecApplication.Pay(order("gem_100", "dev-2", "", 0), callback);
        await("the payed order", () -> heard.size() == 2);
        assertEquals("payed dev-2 gem_100", heard.get(1));
        assertEquals(1, logCount("SdkServer", "act=add&app=com.lanvotec.sdk&adid=" + data.adid + "&pid=gem_100"));
        assertEquals(1, logCount("BillingClient", "consume"));
        // A paid order is removed from the local list.
        for (Order o : localOrders()) assertFalse(o.devOrderCode.equals("dev-2"));
        // Gives any late callback time to arrive, then checks that payed came only once.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
    }

    @Test
    public void anAcknowledgedPurchaseIsConsumedWithoutANewOrder() throws Exception {
        BillingClient.succeedNextPurchase(true);
        LanvotecApplication.Pay(order("gem_500", "dev-3", "", 0), callback);
        await("the payed order", () -> heard.size() == 1);
        assertEquals("payed dev-3 gem_500", heard.get(0));
        assertEquals(0, logCount("SdkServer", "act=add"));
    }

    @Test
    public void nothingIsPaidWhenTheEntryConfigSaysNo() throws Exception {
        // canpay 0 makes Pay do nothing, with no callback and no saved order; the finally block
        // restores it for later tests.
        LanvotecApplication.entrydata.canpay = 0;
        try {
            LanvotecApplication.Pay(order("gem_1", "dev-4", "", 0), callback);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(heard.isEmpty());
            assertFalse(DataUtils.getData("order").contains("dev-4"));
        } finally {
            LanvotecApplication.entrydata.canpay = 1;
        }
    }

    @Test
    public void oldLocalOrdersAreDroppedAndOneWithATokenIsNotReplaced() throws Exception {
        // Three saved orders: an unpaid one 2 hours old, a paid one 49 hours old and a paid one 1
        // hour old.
        long now = System.currentTimeMillis();
        DataUtils.saveData("order", JSON.toJSONString(Arrays.asList(
                order("gem_7", "unpaid-2h", "", now - 2 * 3600000L),
                order("gem_7", "paid-49h", "t-old", now - 49 * 3600000L),
                order("gem_7", "paid-1h", "t-new", now - 3600000L))));
        LanvotecApplication.Pay(order("gem_7", "new", "", 0), callback);
        List<Order> kept = localOrders();
        // Pay drops the 2-hour unpaid order and the 49-hour paid one, keeps the 1-hour paid one
        // and appends the new order.
        assertEquals(2, kept.size());
        assertEquals("paid-1h", kept.get(0).devOrderCode);
        assertEquals("new", kept.get(1).devOrderCode);

        // Paying again with devOrderCode paid-1h keeps the saved entry with its token rather than
        // adding or replacing it.
        LanvotecApplication.Pay(order("gem_7", "paid-1h", "", 0), callback);
        assertEquals("t-new", localOrders().get(0).token);
        assertEquals(2, localOrders().size());
        // Each of the two Pay calls gets one answer.
        await("the unpaid answers", () -> heard.size() == 2);
    }
}
