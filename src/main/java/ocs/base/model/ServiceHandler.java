/*
 * Handler bound to a caller-supplied Looper, so messages run on that Looper's thread. An optional
 * Callback gets the first chance at each message, and dispatchMessage adds nothing beyond
 * Handler's own behaviour.
 */
package ocs.base.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ServiceHandler extends Handler {

    public ServiceHandler(Looper looper) {
        super(looper);
    }

    public ServiceHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }

}
