/*
 * Checks the diamond wallet. The registered user's balance is set to 75 on the StubServer, and
 * UserCache is refreshed until it holds that figure; then RechargeDiamondActivity is opened. Once
 * its product list loads, the test lays the list out and taps the second product. It then checks
 * the selection, the pay-way popup that is started and the product id stored in preferences.
 */
package app.recharge.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.TestServer;

/**
 * The diamond wallet as the Me tab opens it: RechargeDiamondActivity shows the balance and the
 * diamond products of /fee/fee_type; tapping a product takes it to the pay-way popup.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletProductsTest {
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void productsListedAndTapGoesToPayWay() throws Exception {
        app.live.anchor.ChatTestSupport.settleEarlierRequests();
        StubServer server = TestServer.start();
        DeviceRegistrar.instance = null;
        UserCache.instance = null;
        AtomicReference<String> id = new AtomicReference<>();
        // a device of its own: the server keeps one account per device for the whole run
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "WalletProductsTest");
        DeviceRegistrar.getInstance().requestUserId(new RtmCallback<String>() {
            @Override
            public void onSuccess(String value) {
                id.set(value);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        idleUntil(() -> id.get() != null);
        server.state().setBalance(id.get(), 75);
        // The wait below makes sure the cached user carries the new balance before the wallet is
        // built.
        UserCache.getInstance().refreshUserInfo();
        idleUntil(() -> UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getDiamond() == 75);

        RechargeDiamondActivity wallet = Robolectric.buildActivity(RechargeDiamondActivity.class).setup().get();
        // Waits for the fee-type response to fill rechargeList.
        idleUntil(() -> wallet.rechargeList.size() > 0);
        assertEquals("75", wallet.diamondAmountText.getText().toString());
        // At least two products are needed, since position 1 is tapped below.
        assertTrue(wallet.rechargeList.size() > 1);

        // Without a measure and layout the RecyclerView has created no rows, and
        // findViewHolderForAdapterPosition would find none. A 1080 by 1920 area gives it room to
        // create them.
        wallet.diamondRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        wallet.diamondRecycler.layout(0, 0, 1080, 1920);
        wallet.diamondRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, wallet.diamondAdapter.getSelectedPosition());
        // The one tap both starts the popup and stores the product, and the next assertions check
        // each.
        Intent pay = shadowOf(wallet).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals(PopActivityGray.PopType.Payway, pay.getSerializableExtra("type"));
        // The tapped product's fee_type_id must be stored under _pk_pay_type_id in the sp__user
        // preferences.
        assertEquals(wallet.rechargeList.get(1).getFee_type_id(), wallet.getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("_pk_pay_type_id", null));
    }
}
