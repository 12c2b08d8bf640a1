package app.auth.parcel;

import android.util.Log;

/**
 * One piece of work a client posts to its handler: delivered once to its listener, then removed
 * from the client's pending list. disconnect() cancels it by dropping the listener.
 */
public abstract class PendingRequest<TListener> {
    public final BaseServiceClient client;
    public TListener listener;
    public boolean delivered = false;

    public PendingRequest(BaseServiceClient client, TListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public abstract void deliverResult(TListener listener);

    public abstract void onRelease();

    public final void deliver() {
        TListener current;
        synchronized (this) {
            current = this.listener;
            if (this.delivered) {
                Log.w("GmsClient", "Callback proxy " + this + " being reused. This is not safe.");
            }
        }
        if (current != null) {
            deliverResult(current);
        }
        synchronized (this) {
            this.delivered = true;
        }
        unregister();
    }

    public final void cancel() {
        synchronized (this) {
            this.listener = null;
        }
    }

    public final void unregister() {
        cancel();
        java.util.ArrayList pending = BaseServiceClient.getPendingRequests(client);
        synchronized (pending) {
            pending.remove(this);
        }
    }
}
