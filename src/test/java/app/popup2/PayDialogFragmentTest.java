package app.popup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.vending.billing.PaidBillingBinder;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.data.cache.DeviceRegistrar;
import stubserver.Account;
import stubserver.Req;
import stubserver.StubServer;
import stubserver.TestServer;

/**
 * Buying diamonds with Google Play from the payment popup, as the recharge screen opens it: the
 * stand-in store answers unpaid, or a test-set paid answer carries the purchase to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDialogFragmentTest {
    private StubServer server;
    private Account user;

    @Before
    public void setUp() {
        System.setProperty("robolectric.bindRealServices", "true");
        server = TestServer.start();
        user = server.state().newAccount();
        DeviceRegistrar.getInstance().userId = user.user_id;
        // What DiamondRechargeFragment stores for the selected product before it opens the popup.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit()
                .putString("_pk_pay_des", "100 diamonds").putString("_pk_pay_price", "$0.99")
                .putInt("_pk_pay_type", 2).putString("_pk_pay_type_id", "21")
                .putString("_pk_pay_gp_id", "diamond_100").putInt("_pk_pay_gp_type", 1).apply();
    }

    @After
    public void tearDown() {
        PaidBillingBinder.reset();
        System.clearProperty("robolectric.bindRealServices");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** This user's last request on the path (the server keeps those of earlier tests too). */
    private Req last(String path) {
        Req last = null;
        for (Req r : server.requests(path)) {
            if (user.user_id.equals(r.me())) {
                last = r;
            }
        }
        return last;
    }

    /** Opens the popup, waits for the pay channels and the store connection, taps pay with Google Play (the first one). */
    private PopActivityGray payWithGooglePlay() throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PopActivityGray.class)
                .putExtra("type", PopActivityGray.PopType.Payway).putExtra("args", new Bundle());
        PopActivityGray activity = Robolectric.buildActivity(PopActivityGray.class, open).setup().get();
        PayDialogFragment[] pay = new PayDialogFragment[1];
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayDialogFragment) {
                pay[0] = (PayDialogFragment) f;
            }
        }
        assertNotNull(pay[0]);
        // as a user taps once the channels show; the store connection the popup starts at once has
        // settled by then (a tap during it is refused as a second connection)
        await(() -> !pay[0].payWays.isEmpty() && pay[0].billingClient.state != 1);
        assertEquals("GooglePlay", pay[0].payWays.get(0).getPay_platform());
        activity.findViewById(R.id.fl_pay).performClick();
        return activity;
    }

    @Test
    public void unpaidStoreShowsFailureTipAndGrantsNothing() throws InterruptedException {
        int before = server.state().balance(user.user_id);
        PopActivityGray activity = payWithGooglePlay();

        // The popup opens the tip through the application context.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent tip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PopActivityGray.PopType.Tip, tip.getSerializableExtra("type"));
        PopActivityGray tipScreen = Robolectric.buildActivity(PopActivityGray.class, tip).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) tipScreen.findViewById(R.id.tv_tip)).getText().toString();
        assertTrue(shown, shown.startsWith("Google Payment Init Failure"));

        await(() -> last("/pay/create") != null);
        Req order = last("/pay/create");
        assertTrue(order.str("remark").startsWith("err"));
        assertNull(last("/pay.GooglePlay/notice"));
        assertEquals(before, server.state().balance(user.user_id));
    }

    @Test
    public void paidPurchaseReachesServerWhichCreditsIt() throws InterruptedException {
        PaidBillingBinder store = new PaidBillingBinder(RuntimeEnvironment.getApplication(), "pay-token-1").install();
        int before = server.state().balance(user.user_id);
        PopActivityGray activity = payWithGooglePlay();

        await(() -> last("/pay.GooglePlay/notice") != null && store.consumed == 1);
        Req notice = last("/pay.GooglePlay/notice");
        assertTrue(notice.str("purchase").contains("\"purchaseToken\":\"pay-token-1\""));
        // 100 diamonds and 10 more as the product's gift.
        await(() -> server.state().balance(user.user_id) == before + 110);
        await(activity::isFinishing);
    }

    @Test
    public void pendingPurchaseIsNeitherReportedNorConsumed() throws InterruptedException {
        PaidBillingBinder store = new PaidBillingBinder(RuntimeEnvironment.getApplication(), "pay-token-2");
        store.purchaseState = 4;
        store.install();
        int before = server.state().balance(user.user_id);
        PopActivityGray activity = payWithGooglePlay();

        // The purchase update hides the spinner; a purchase not yet paid goes no further.
        await(() -> activity.findViewById(R.id.progressbar).getVisibility() == View.INVISIBLE);
        assertNull(last("/pay.GooglePlay/notice"));
        assertEquals(0, store.consumed);
        assertEquals(before, server.state().balance(user.user_id));
        assertFalse(activity.isFinishing());
    }
}
