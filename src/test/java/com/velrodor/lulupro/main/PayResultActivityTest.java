/*
 * Exercises the payment result screen against the stub server in three cases: an order reported
 * paid, an order never paid, and a screen left before it polls. createOrder and the purchase
 * notice go through the app's own HTTP client, so the server holds real order state. openAndPoll
 * advances Robolectric's main-looper clock in quarter-second steps until the server has logged the
 * wanted number of polls and one result row is visible. Poll counts are compared with a "before"
 * value because earlier requests may already be logged.
 */
package com.velrodor.lulupro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velrodor.lulupro.ScreenTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import stubserver.StubServer;

/**
 * The payment-result screen (nothing in the app opens it), started with the order number its
 * "orderId" extra names: it polls /recharge/recharge_detail until the order is paid, at most four
 * times, and then shows the success or the failure row.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {
    /**
     * Kept so tearDown can destroy the screen that openAndPoll built; it stays null in a test that
     * builds its own controller.
     */
    private ActivityController<PayResultActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // The last test shows that destroying the screen halts polling, so this keeps leftover
            // polls out of later tests.
            controller.destroy();
        }
    }

    /** Creates a diamond order as the payment popup does; returns its number. */
    private static String createOrder(String me) throws InterruptedException {
        AtomicReference<String> created = new AtomicReference<>();
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", me);
        request.addParam("fee_type_id", "21");
        request.addParam("pay_type", "GooglePlay");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_PAY_CREATE), request, new BaseCallback() {
            @Override
            public void success(String data) {
                // The order number is read from data.order_no in the reply. If the reply lacks it,
                // the callback throws and created stays null.
                created.set(com.google.gson.JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("data").get("order_no").getAsString());
            }
        });
        // The post is asynchronous; idling lets its callback set the order number before it is
        // returned.
        ScreenTestSupport.idleUntil(() -> created.get() != null);
        return created.get();
    }

    /** Opens the screen and lets the fake clock run (polls wait 2 to 5 s) until the server has seen the given number of polls. */
    private PayResultActivity openAndPoll(StubServer server, String orderNo, int polls) throws InterruptedException {
        int before = server.requests("/recharge/recharge_detail").size();
        controller = Robolectric.buildActivity(PayResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("orderId", orderNo)).setup();
        PayResultActivity activity = controller.get();
        // Up to 400 steps of 250 ms, about 100 s of fake time, covers several polls spaced 2 to 5
        // s apart. The loop ends as soon as before + polls requests are logged, and the short
        // sleep lets the HTTP thread deliver replies between steps.
        for (int i = 0; i < 400 && server.requests("/recharge/recharge_detail").size() < before + polls; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(5);
        }
        // the last reply
        ScreenTestSupport.idleUntil(() -> activity.successText.getVisibility() == View.VISIBLE
                || activity.failText.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void paidOrderShowsSuccess() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        String orderNo = createOrder(me);
        // The store confirmed the purchase and the app reported it (as the payment popup does after a paid answer).
        AtomicReference<String> noticed = new AtomicReference<>();
        ApiRequest notice = new ApiRequest();
        notice.addParam("user_id", me);
        // Both the purchase token and the store order id embed this order number, so the notice
        // refers to this order alone.
        notice.addParam("purchase", "{\"purchaseToken\":\"result-" + orderNo + "\",\"productId\":\"diamond_100\",\"purchaseState\":0,\"orderId\":\"GPA." + orderNo + "\"}");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_GP), notice, new BaseCallback() {
            @Override
            public void success(String data) {
                noticed.set(data);
            }
        });
        // The notice must be stored before the screen opens, so that the first poll already finds
        // the order paid.
        ScreenTestSupport.idleUntil(() -> noticed.get() != null);

        // One poll is enough because the order is paid before the screen opens, so the first reply
        // should show success.
        PayResultActivity activity = openAndPoll(server, orderNo, 1);
        assertEquals(View.VISIBLE, activity.successIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.successText.getVisibility());
        assertEquals(View.GONE, activity.failText.getVisibility());
        assertFalse(activity.progressDialog.isShowing());
        // Confirms the screen polled with the number taken from its orderId extra.
        assertEquals(orderNo, server.lastRequest("/recharge/recharge_detail").str("order_no"));
    }

    @Test
    public void unpaidOrderIsPolledFourTimesThenShowsFailure() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        String orderNo = createOrder(me);

        int before = server.requests("/recharge/recharge_detail").size();
        // Waits for four polls; the count check below then shows that no fifth poll was sent.
        PayResultActivity activity = openAndPoll(server, orderNo, 4);
        assertEquals(View.VISIBLE, activity.failIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.failText.getVisibility());
        assertEquals(View.GONE, activity.successText.getVisibility());
        assertFalse(activity.progressDialog.isShowing());
        // Exactly four: after the fourth unpaid reply the screen stops polling and shows failure.
        assertEquals(before + 4, server.requests("/recharge/recharge_detail").size());
    }

    @Test
    public void leavingStopsThePollingAndClosesTheDialog() throws Exception {
        String me = ScreenTestSupport.signIn();
        StubServer server = ScreenTestSupport.server();
        String orderNo = createOrder(me);

        int before = server.requests("/recharge/recharge_detail").size();
        ActivityController<PayResultActivity> left = Robolectric.buildActivity(PayResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("orderId", orderNo)).setup();
        // Destroyed straight after setup, before the first poll's 2 to 5 s delay can pass.
        left.pause().stop().destroy();
        // Twelve seconds of fake time, longer than any poll delay, with real sleeps so a stray
        // request would reach the server before the count.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertFalse(left.get().progressDialog.isShowing());
        // An unchanged count means no poll was sent after the screen was destroyed.
        assertEquals(before, server.requests("/recharge/recharge_detail").size());
    }
}
