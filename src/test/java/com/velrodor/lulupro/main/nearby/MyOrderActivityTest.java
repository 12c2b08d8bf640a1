/*
 * Creates game-wallet orders on the stub server through the same pay-create endpoint, then opens
 * the order history. The first test checks the single row's price and pay way, opens its detail,
 * and checks the order number and the feedback mail that carries it. The second creates 21 orders
 * and checks that the first load shows 20 and that onLoadMore adds the last one. createOrder waits
 * for each reply, so every order exists before the list loads.
 */
package com.velrodor.lulupro.main.nearby;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static com.velrodor.lulupro.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.ScreenTestSupport;
import com.velrodor.lulupro.app.base.widget.TableViewCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;

/** The game wallet's order history as the game tab opens it: the user's orders, one order's details and its feedback mail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Test
    public void ordersAreListedAndOneOpensWithItsNumber() throws Exception {
        String me = ScreenTestSupport.signIn();
        // created holds the server's raw reply, which is later searched for the order number shown
        // on the detail page.
        String created = createOrder(me);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
        RecyclerView list = orders.findViewById(R.id.swipe_target);
        idleUntil(() -> list.getChildCount() == 1);
        // The price is the recharge amount joined with its currency, "199INR", and the pay way is
        // the pay_type that was sent.
        assertEquals("199INR", ((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("UPI", ((TextView) list.getChildAt(0).findViewById(R.id.tv_payway)).getText().toString());

        list.getChildAt(0).performClick();
        // Idles the main looper so the row's click handling has started the detail before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detailIntent = shadowOf(orders).getNextStartedActivity();
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, detailIntent).setup().get();
        String orderNo = ((TableViewCell) detail.findViewById(R.id.cell_order_number)).getSubTitle().toString();
        // The detail's order number must start with "OD" and appear in the create reply. This ties
        // the detail page to the order that was made.
        assertEquals(true, created.contains(orderNo) && orderNo.startsWith("OD"));

        click(detail.findViewById(R.id.tv_feedback));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // Feedback starts a chooser, and the mail intent is wrapped inside it under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("OrderNo:" + orderNo, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void loadMoreAddsTheNextPage() throws Exception {
        String me = ScreenTestSupport.signIn();
        // 21 orders are one more than the 20 that the first load shows, so a second page is
        // needed.
        for (int i = 0; i < 21; i++) {
            createOrder(me);
        }

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
        idleUntil(() -> orders.orderList.size() == 20);
        // Called directly instead of scrolling. The next page brings only the 21st order.
        orders.onLoadMore();
        idleUntil(() -> orders.orderList.size() == 21);
        assertEquals(21, orders.orderList.size());
    }

    /** An order the top-up popup created and left unpaid; returns the server's answer. */
    private static String createOrder(String me) throws Exception {
        AtomicReference<String> created = new AtomicReference<>();
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", me);
        request.addParam("fee_type_id", "");
        request.addParam("recharge_amount", "199");
        request.addParam("pay_type", "UPI");
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_PAY_CREATE), request, new BaseCallback() {
            @Override
            public void success(String data) {
                created.set(data);
            }
        });
        // Blocks the caller until the reply arrives, so the order exists on the server before any
        // screen loads.
        idleUntil(() -> created.get() != null);
        return created.get();
    }
}
