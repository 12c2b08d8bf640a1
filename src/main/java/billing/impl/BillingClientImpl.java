/*
 * Wraps the store's billing service behind a state machine kept in state, service and
 * pendingListener. startConnection binds, and ListenerHolder probes the supported API versions
 * once connected, marking the client ready only after that. Each request checks isReady, runs its
 * binder call on a cached daemon pool through submit, and posts its answer to the main thread;
 * submit also schedules a canceller whose action, for the query methods, answers SERVICE_TIMEOUT.
 * launchBillingFlow instead blocks up to 5 seconds and reports errors both as its return value and
 * to the purchases listener. endConnection tears everything down and sets state 3.
 */
package billing.impl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import billing.internal.AudioPlayer;
import billing.internal.BillingService;
import billing.internal.BillingServiceStub;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Billing client. It binds to the store's in-app billing service (the service that answers the
 * BIND action), asks it over binder for products, buy intents, acknowledgements and consumption,
 * and reports every outcome on the main thread. Purchases made in the store's flow come back as
 * the PURCHASES_UPDATED broadcast (PurchaseUpdateManager).
 */
public class BillingClientImpl {
    public static final String TAG = "BillingClient";
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    /**
     * The delay after which submit's TimeoutCanceller runs; launchBillingFlow also applies its own
     * 5000 ms wait on the future.
     */
    public static final long TIMEOUT_MS = 30000L;

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PurchaseUpdateManager purchaseUpdateManager;
    public final Bundle extras = new Bundle();
    /**
     * Created on first use by submit; endConnection shuts it down and sets it to null, so a later
     * submit builds a fresh pool.
     */
    public ExecutorService executor;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    public BillingService service;
    /**
     * Set while binding or bound. isReady needs it, so a client torn down by endConnection is
     * never ready.
     */
    public ListenerHolder pendingListener;
    /**
     * The highest version, tried from 9 down to 3, that the service accepted for inapp; 0 until a
     * check succeeds. launchBillingFlow picks its path by whether this is at least 6.
     */
    public int apiVersion;

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.purchaseUpdateManager = new PurchaseUpdateManager(this.context, listener);
        // The same version string is also put on the bind intent in startConnection.
        this.extras.putString("playBillingLibraryVersion", "4.0.0");
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static BillingService getService(BillingClientImpl client) {
        return client.service;
    }

    public static Context getContext(BillingClientImpl client) {
        return client.context;
    }

    public static Bundle getExtras(BillingClientImpl client) {
        return client.extras;
    }

    public static void runOnMainThread(BillingClientImpl client, Runnable runnable) {
        // Thread.interrupted clears the flag as it reads it. A worker interrupted by, for example,
        // shutdownNow in endConnection drops its callback instead of posting it.
        if (Thread.interrupted()) {
            return;
        }
        client.mainHandler.post(runnable);
    }

    public static void setState(BillingClientImpl client, int state) {
        client.state = state;
    }

    public static void setPendingListener(BillingClientImpl client, ListenerHolder holder) {
        client.pendingListener = holder;
    }

    public final boolean isReady() {
        // All three are needed: state 2 alone is not enough once onServiceDisconnected clears
        // service or endConnection clears the holder.
        return this.state == 2 && this.service != null && this.pendingListener != null;
    }

    /**
     * Binds to the billing service. The listener hears OK once the service says in-app billing is
     * supported, and the service's code (or BILLING_UNAVAILABLE when there is no service) otherwise.
     */
    public void startConnection(BillingClientStateListener listener) {
        if (isReady()) {
            AudioPlayer.i(TAG, "Service connection is valid. No need to re-initialize.");
            listener.onResult(BillingResponseCode.OK);
            return;
        }
        // A second call while binding is refused with DEVELOPER_ERROR rather than binding twice. A
        // closed client (state 3) is not refused here and binds again.
        if (this.state == 1) {
            AudioPlayer.e(TAG, "Client is already in the process of connecting to billing service.");
            listener.onResult(BillingResponseCode.DEVELOPER_ERROR);
            return;
        }
        this.state = 1;
        // endConnection undoes this registration through purchaseUpdateManager.receiver.
        this.purchaseUpdateManager.register();
        AudioPlayer.i(TAG, "Starting in-app billing setup.");
        this.pendingListener = new ListenerHolder(this, listener);
        Intent intent = new Intent(BIND_ACTION);
        List<ResolveInfo> services = this.context.getPackageManager().queryIntentServices(intent, 0);
        // Only the first resolved service is used, and it is bound by explicit component, since
        // Android refuses to bind a service from an implicit intent.
        if (services != null && !services.isEmpty() && services.get(0).serviceInfo != null) {
            ResolveInfo info = services.get(0);
            Intent explicit = new Intent(intent);
            explicit.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
            explicit.putExtra("playBillingLibraryVersion", "4.0.0");
            // A true return only means the bind was started; the setup result arrives later
            // through ListenerHolder.onServiceConnected.
            if (this.context.bindService(explicit, this.pendingListener, Context.BIND_AUTO_CREATE)) {
                AudioPlayer.i(TAG, "Service was bonded successfully.");
                return;
            }
            AudioPlayer.e(TAG, "Connection to Billing service is blocked.");
        } else {
            AudioPlayer.e(TAG, "Billing service unavailable on device.");
        }
        // Both failure paths reset to disconnected and drop the holder, so a later startConnection
        // can begin again.
        this.state = 0;
        this.pendingListener = null;
        listener.onResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    public void endConnection() {
        this.purchaseUpdateManager.receiver.unregisterReceiver(this.context);
        if (this.pendingListener != null) {
            // Clearing the listener first stops a later onServiceDisconnected, which checks for
            // null under the same lock, from calling it back.
            this.pendingListener.clear();
            // Unbinds only when a service was stored; if the bind never connected, or the version
            // check cleared service, no unbind is done.
            if (this.service != null) {
                this.context.unbindService(this.pendingListener);
            }
            this.pendingListener = null;
        }
        this.service = null;
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor = null;
        }
        this.state = 3;
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        // When not ready, the answer comes back at once on the caller's thread; the normal path
        // answers on the main thread.
        if (!isReady()) {
            listener.onSkuDetailsResponse(BillingResponseCode.SERVICE_DISCONNECTED, null);
            return;
        }
        submit(new Callable<Object>() {
            @Override
            public Object call() {
                int code = 6;
                String message = "";
                List<SkuDetails> details = new ArrayList<>();
                try {
                    Bundle query = new Bundle();
                    query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(params.getSkusList()));
                    Bundle reply = service.getSkuDetails(3, context.getPackageName(), params.getSkuType(), query);
                    code = AudioPlayer.getResponseCode(reply, TAG);
                    message = AudioPlayer.getDebugMessage(reply, TAG);
                    ArrayList<String> list = reply == null ? null : reply.getStringArrayList("DETAILS_LIST");
                    // Entries are parsed only on code 0. Any other code gives the callback a null
                    // list, even if the reply carried entries.
                    if (code == 0 && list != null) {
                        for (String json : list) {
                            details.add(new SkuDetails(json));
                        }
                    }
                } catch (Exception e) {
                    AudioPlayer.e(TAG, "querySkuDetailsAsync got a remote exception (try to reconnect)." + e);
                    // -1 marks a lost connection, the same convention onServiceConnected uses.
                    code = -1;
                    message = "Service connection is disconnected.";
                }
                final BillingResult result = new BillingResult(code, message);
                final List<SkuDetails> found = code == 0 ? details : null;
                // The listener is called on the main thread; if this worker was interrupted,
                // runOnMainThread drops the call.
                runOnMainThread(BillingClientImpl.this, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSkuDetailsResponse(result, found);
                    }
                });
                return null;
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(BillingResponseCode.SERVICE_TIMEOUT, null);
            }
        });
    }

    /**
     * Asks the service for the buy intent of the product and starts it; the purchase then comes
     * back through the PURCHASES_UPDATED broadcast. A failure here goes to the purchases listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return notifyPurchases(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        SkuDetails skuDetails = params.getSkuDetails();
        String skuType = params.getSkuType();
        Future<Object> future;
        // Version 6 and above send the extras, plus the account id when one is given, through
        // SkuDetailsTask; older services go through SubscriptionSupportTask.
        if (this.apiVersion >= 6) {
            // Works on a copy, so the account id does not end up in the shared extras bundle used
            // by later calls.
            Bundle flowExtras = new Bundle(this.extras);
            if (params.getObfuscatedAccountId() != null) {
                flowExtras.putString("accountId", params.getObfuscatedAccountId());
            }
            future = submit(new SkuDetailsTask(this, this.apiVersion, skuDetails, skuType, params, flowExtras), null);
        } else {
            future = submit(new SubscriptionSupportTask(this, skuDetails, skuType), null);
        }
        try {
            // Blocks the caller for up to 5 seconds. A timeout, an interruption or an exception
            // from the task lands in the catch and is reported as SERVICE_DISCONNECTED.
            Bundle reply = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            int code = AudioPlayer.getResponseCode(reply, TAG);
            if (code != 0) {
                AudioPlayer.e(TAG, "Unable to buy item, Error response code: " + code);
                return notifyPurchases(new BillingResult(code, AudioPlayer.getDebugMessage(reply, TAG)));
            }
            // With code 0 the reply is expected to hold BUY_INTENT. Sending it starts the store's
            // purchase screen from the given activity.
            PendingIntent buyIntent = reply.getParcelable("BUY_INTENT");
            buyIntent.send(activity, 0, null);
            return BillingResponseCode.OK;
        } catch (Exception e) {
            AudioPlayer.e(TAG, "Exception while launching billing flow: ; for sku: " + skuDetails.getSku() + "; try to reconnect");
            return notifyPurchases(BillingResponseCode.SERVICE_DISCONNECTED);
        }
    }

    public void acknowledgePurchase(PurchaseRequest request, final PurchaseQueryCallback callback) {
        if (!isReady()) {
            callback.onResult(BillingResponseCode.SERVICE_DISCONNECTED);
            return;
        }
        // Checked before any work is queued; a null token and an empty token both give
        // EMPTY_TOKEN.
        if (request.getPurchaseToken() == null || request.getPurchaseToken().isEmpty()) {
            AudioPlayer.e(TAG, "Please provide a valid purchase token.");
            callback.onResult(BillingResponseCode.EMPTY_TOKEN);
            return;
        }
        // If the task is still running after TIMEOUT_MS, the callback gets SERVICE_TIMEOUT.
        submit(new PurchaseQueryTask(this, request, callback), new Runnable() {
            @Override
            public void run() {
                callback.onResult(BillingResponseCode.SERVICE_TIMEOUT);
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            // The token is passed back in every answer, this early one included, so the listener
            // can match each answer to its purchase.
            listener.onAcknowledgePurchaseResponse(BillingResponseCode.SERVICE_DISCONNECTED, params.getPurchaseToken());
            return;
        }
        submit(new Callable<Object>() {
            @Override
            public Object call() {
                String token = params.getPurchaseToken();
                try {
                    AudioPlayer.i(TAG, "Consuming purchase with token: " + token);
                    int code = service.consumePurchase(3, context.getPackageName(), token);
                    BillingResult result = new BillingResult(code, "");
                    // Success and error go to separate main-thread tasks. The error task also gets
                    // the raw code, which is -1 when the call threw.
                    if (code == 0) {
                        runOnMainThread(BillingClientImpl.this, new ConsumeSuccessTask(BillingClientImpl.this, listener, result, token));
                    } else {
                        runOnMainThread(BillingClientImpl.this, new ConsumeErrorTask(BillingClientImpl.this, code, listener, result, token));
                    }
                } catch (Exception e) {
                    runOnMainThread(BillingClientImpl.this, new ConsumeErrorTask(BillingClientImpl.this, -1, listener, BillingResponseCode.SERVICE_DISCONNECTED, token));
                }
                return null;
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(BillingResponseCode.SERVICE_TIMEOUT, params.getPurchaseToken());
            }
        });
    }

    /**
     * Errors from launchBillingFlow reach the purchases listener with a null purchase list and are
     * also returned to the caller, so both see the same result.
     */
    private BillingResult notifyPurchases(BillingResult result) {
        this.purchaseUpdateManager.getListener().onPurchasesUpdated(result, null);
        return result;
    }

    /**
     * Runs the task off the main thread; if it is still running after the timeout it is cancelled
     * and the timeout action runs.
     */
    public final <T> Future<T> submit(Callable<T> task, Runnable timeoutAction) {
        // The pool is made on first use and again after endConnection. Its threads are daemon
        // threads, so they do not keep the JVM alive.
        if (this.executor == null) {
            this.executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "PlayBillingLibrary");
                thread.setDaemon(true);
                return thread;
            });
        }
        Future<T> future = this.executor.submit(task);
        // A canceller is posted on the main handler for every submitted task, launchBillingFlow's
        // included, whose timeout action is null.
        this.mainHandler.postDelayed(new TimeoutCanceller(this, future, timeoutAction), TIMEOUT_MS);
        return future;
    }

    /**
     * The connection to the billing service and the listener waiting for the setup result.
     */
    public static final class ListenerHolder implements ServiceConnection {
        public final BillingClientImpl billingClient;
        /**
         * Guards listener between clear, called from endConnection, and onServiceDisconnected,
         * which Android calls on the main thread.
         */
        public final Object lock = new Object();
        public BillingClientStateListener listener;

        public ListenerHolder(BillingClientImpl billingClient, BillingClientStateListener listener) {
            this.billingClient = billingClient;
            this.listener = listener;
        }

        public static Object getLock(ListenerHolder holder) {
            return holder.lock;
        }

        public static BillingClientStateListener getListener(ListenerHolder holder) {
            return holder.listener;
        }

        public static void notifyListener(ListenerHolder holder, BillingResult result) {
            // Goes through runOnMainThread, so a result from an interrupted worker is dropped.
            runOnMainThread(holder.billingClient, new ListenerNotifier(holder, result));
        }

        public final void clear() {
            synchronized (this.lock) {
                this.listener = null;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            AudioPlayer.i(TAG, "Billing service connected.");
            final BillingClientImpl client = this.billingClient;
            // The binder is stored before the version check, but state stays 1, so isReady remains
            // false until the check passes.
            client.service = BillingServiceStub.asInterface(binder);
            // The probe runs on the pool because isBillingSupported is a synchronous binder call.
            // ListenerReset is the action if it overruns TIMEOUT_MS.
            client.submit(new Callable<Object>() {
                @Override
                public Object call() {
                    int code = 3;
                    try {
                        String packageName = client.context.getPackageName();
                        client.apiVersion = 0;
                        // Tries from newest down and keeps the first version accepted. For
                        // example, a service that accepts only 3 to 7 gives apiVersion 7 after
                        // refusing 9 and 8. If none is accepted, code holds the answer for version
                        // 3.
                        for (int version = 9; version >= 3; version--) {
                            code = client.service.isBillingSupported(version, packageName, "inapp");
                            if (code == 0) {
                                client.apiVersion = version;
                                break;
                            }
                        }
                        // State 2 is set only on success; a refused check also clears service, so
                        // isReady stays false.
                        client.state = code == 0 ? 2 : 0;
                        if (code != 0) {
                            client.service = null;
                        }
                    } catch (Exception e) {
                        AudioPlayer.e(TAG, "Exception while checking if billing is supported; try to reconnect " + e);
                        client.state = 0;
                        client.service = null;
                        code = -1;
                    }
                    // 0 maps to OK, -1 from the catch maps to SERVICE_DISCONNECTED, and any other
                    // code becomes a new result that quotes it.
                    notifyListener(ListenerHolder.this, code == 0 ? BillingResponseCode.OK : code == -1 ? BillingResponseCode.SERVICE_DISCONNECTED : new BillingResult(code, "Billing is unavailable (code " + code + ")."));
                    return null;
                }
            }, new ListenerReset(this));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AudioPlayer.e(TAG, "Billing service disconnected.");
            // Drops readiness at once, so later requests answer SERVICE_DISCONNECTED until setup
            // succeeds again.
            this.billingClient.service = null;
            this.billingClient.state = 0;
            synchronized (this.lock) {
                // The null check under the lock skips the callback once endConnection has cleared
                // the holder.
                if (this.listener != null) {
                    this.listener.onBillingServiceDisconnected();
                }
            }
        }
    }

    /**
     * build refuses to create a client without a context, a purchases listener and a call to
     * enablePendingPurchases; the flag itself is not passed on to the client.
     */
    public static final class Builder {
        public final Context context;
        public PurchasesUpdatedListener listener;
        public boolean pendingPurchasesEnabled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClientImpl build() {
            if (this.context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (this.listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!this.pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClientImpl(this.context, this.listener);
        }
    }
}
