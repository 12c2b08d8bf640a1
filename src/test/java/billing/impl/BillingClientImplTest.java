package billing.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.vending.billing.PaidBillingBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The billing client against the store's billing service over binder: the stand-in answers
 * BILLING_UNAVAILABLE, and a test-set paid answer carries a purchase from query to consume.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingClientImplTest {
    private final List<BillingResult> updates = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private BillingClientImpl client;

    @Before
    public void setUp() {
        System.setProperty("robolectric.bindRealServices", "true");
        client = BillingClientImpl.newBuilder(RuntimeEnvironment.getApplication()).enablePendingPurchases()
                .setListener((result, list) -> {
                    updates.add(result);
                    if (list != null) {
                        purchases.addAll(list);
                    }
                }).build();
    }

    @After
    public void tearDown() {
        PaidBillingBinder.reset();
        System.clearProperty("robolectric.bindRealServices");
    }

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
    public void standInServiceAnswersBillingUnavailable() throws InterruptedException {
        BillingResult setup = connect();
        assertEquals(3, setup.getResponseCode());
        assertTrue(!client.isReady());
        List<BillingResult> query = new ArrayList<>();
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList("coins_100")).setType("inapp").build(),
                (result, list) -> query.add(result));
        assertEquals(-1, query.get(0).getResponseCode());
    }

    @Test
    public void paidAnswerDeliversPurchaseAndConsumesIt() throws InterruptedException {
        PaidBillingBinder store = new PaidBillingBinder(RuntimeEnvironment.getApplication(), "token-1").install();
        assertEquals(0, connect().getResponseCode());

        List<SkuDetails> found = new ArrayList<>();
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList("coins_100")).setType("inapp").build(),
                (result, list) -> found.addAll(list));
        await(() -> !found.isEmpty());
        assertEquals("coins_100", found.get(0).getSku());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingResult launched = client.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(found.get(0)).setObfuscatedAccountId("42").build());
        assertEquals(0, launched.getResponseCode());
        await(() -> !updates.isEmpty());
        assertEquals(0, updates.get(0).getResponseCode());
        Purchase purchase = purchases.get(0);
        assertEquals(1, purchase.getPurchaseState());
        assertEquals("token-1", purchase.getPurchaseToken());

        String[] consumedToken = new String[1];
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                (result, token) -> consumedToken[0] = result.getResponseCode() + ":" + token);
        await(() -> consumedToken[0] != null);
        assertEquals("0:token-1", consumedToken[0]);
        assertEquals(1, store.consumed);
    }

    @Test
    public void acknowledgeNeedsTokenAndConnection() throws InterruptedException {
        List<BillingResult> results = new ArrayList<>();
        client.acknowledgePurchase(PurchaseRequest.newBuilder().setPurchaseToken("t").build(), results::add);
        assertEquals(-1, results.get(0).getResponseCode());

        PaidBillingBinder store = new PaidBillingBinder(RuntimeEnvironment.getApplication(), "t").install();
        assertEquals(0, connect().getResponseCode());
        client.acknowledgePurchase(PurchaseRequest.newBuilder().setPurchaseToken("").build(), results::add);
        assertEquals(5, results.get(1).getResponseCode());
        client.acknowledgePurchase(PurchaseRequest.newBuilder().setPurchaseToken("t").build(), results::add);
        await(() -> results.size() == 3);
        assertEquals(0, results.get(2).getResponseCode());
        assertEquals(1, store.acknowledged);
    }
}
