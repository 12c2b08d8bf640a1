/*
 * Checks BillingClientImpl.acknowledgePurchase in three states: before any connection, connected
 * with an empty token, and connected with a valid token. setUp builds a fresh client with a no-op
 * purchase listener after enabling Robolectric's real-service binding. tearDown removes the
 * installed store answer and the property again. connect starts the connection and returns the
 * setup result, and await polls the main looper until a condition holds.
 */
package billing.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.PaidBillingBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The billing client's acknowledge (the VIP purchase's last step, which the payment popup's
 * diamond test does not reach): refused without a connection or a token, sent to the store otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingClientImplTest {
    private BillingClientImpl client;

    @Before
    public void setUp() {
        // Set before the client is built and cleared in tearDown, so the binding mode does not
        // carry over to other tests in the same run.
        System.setProperty("robolectric.bindRealServices", "true");
        client = BillingClientImpl.newBuilder(RuntimeEnvironment.getApplication()).enablePendingPurchases()
                .setListener((result, list) -> {
                }).build();
    }

    @After
    public void tearDown() {
        // Removes the answer installed during the test, so a later test does not connect to this
        // store.
        PaidBillingBinder.reset();
        System.clearProperty("robolectric.bindRealServices");
    }

    /**
     * Allows up to 500 polls 5 ms apart, then asserts, so a missing callback fails here with
     * "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private BillingResult connect() throws InterruptedException {
        BillingResult[] setup = new BillingResult[1];
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onResult(BillingResult billingResult) {
                setup[0] = billingResult;
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        await(() -> setup[0] != null);
        return setup[0];
    }

    @Test
    public void acknowledgeNeedsTokenAndConnection() throws InterruptedException {
        List<BillingResult> results = new ArrayList<>();
        // Without a connection the result arrives synchronously, which is why it is read at index
        // 0 with no wait.
        client.acknowledgePurchase(PurchaseRequest.newBuilder().setPurchaseToken("t").build(), results::add);
        assertEquals(-1, results.get(0).getResponseCode());

        PaidBillingBinder store = new PaidBillingBinder(RuntimeEnvironment.getApplication(), "t").install();
        assertEquals(0, connect().getResponseCode());
        // The empty token is refused synchronously as well and never reaches the store, as the
        // final count of 1 shows.
        client.acknowledgePurchase(PurchaseRequest.newBuilder().setPurchaseToken("").build(), results::add);
        assertEquals(5, results.get(1).getResponseCode());
        client.acknowledgePurchase(PurchaseRequest.newBuilder().setPurchaseToken("t").build(), results::add);
        // The valid token goes to the service, so the third result arrives only after looper work.
        await(() -> results.size() == 3);
        assertEquals(0, results.get(2).getResponseCode());
        assertEquals(1, store.acknowledged);
    }
}
