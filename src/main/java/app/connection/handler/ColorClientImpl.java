/*
 * Wraps one ApiClient, built in the constructor by the factory's client builder on the main
 * looper, and forwards each ConnectableClient call to it. Every forwarding method first checks the
 * delegate for null; without a delegate it does nothing, returns null or returns false. connect
 * and disconnect both take the same lock, so they never run at the same time. Exceptions from
 * those two are printed, not thrown to the caller, while the other calls are forwarded without
 * locking.
 */
package app.connection.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ocs.base.model.AuthResult;
import ocs.base.model2.ClientInfo;
import ocs.base.util.Logger2;

public class ColorClientImpl implements ConnectableClient {

    public static final String TAG = "OooOo00";

    public ApiClientBuilder factory;

    public ApiClientBuilder.ApiClient delegate;

    /**
     * Taken only by connect and disconnect, so a connect cannot interleave with a disconnect on
     * another thread.
     */
    public Lock lock = new ReentrantLock();

    public ColorClientImpl(Context context,
                           ApiClientBuilder factory,
                           ApiClientBuilder.ApiOptions apiClientOptions, ClientInfo clientInfo) {
        Logger2.error(TAG, "init color client impl");
        this.factory = factory;

        ApiClientBuilder.AbstractClientBuilder apiClientBuilder = factory.getClientBuilder();
        // The client is bound to the main looper, whatever thread constructs this object.
        delegate = apiClientBuilder.buildClient(context,
                Looper.getMainLooper(),
                clientInfo, apiClientOptions);

    }

    @Override
    public void disconnect() {

        lock.lock();
        try {

            // Skipping an unconnected client makes a repeated disconnect a no-op, and the early
            // return still passes through finally, so the lock is released.
            if (delegate == null || !delegate.isConnected())
                return;
            delegate.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setConnectionListener(StateCallback callback) {
        if (delegate != null) {
            delegate.setConnectionListener(callback);
        }
    }

    @Override
    public <T> void enqueueTask(TaskListenerHolder<T> requestDelegate) {
        if (delegate == null)
            return;
        delegate.enqueueTask(requestDelegate);
    }

    @Override
    public void authenticate(ConnectionListener connectionListener, Handler handler) {
        if (delegate == null)
            return;

        delegate.authenticate(connectionListener, handler);
    }

    @Override
    public AuthResult getServiceInfo() {
        if (delegate != null)
            return delegate.getServiceInfo();

        // Callers must handle null, which is all they get when no delegate was built.
        return null;
    }

    @Override
    public void connect() {
        Logger2.verbose(TAG, "connect()");
        lock.lock();
        try {
            if (delegate == null)
                return;
            delegate.connect();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isConnected() {
        // A missing delegate is reported as not connected rather than raising an error.
        if (delegate == null)
            return false;

        return delegate.isConnected();
    }
}
