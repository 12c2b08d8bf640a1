/*
 * Handler that runs its messages on a supplied Looper, optionally through a Callback.
 */
package ipc.binder;

import android.os.Handler;
import android.os.Looper;

public class RemoteHandler extends Handler {
    public RemoteHandler(Looper looper) {
        super(looper);
    }

    public RemoteHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
