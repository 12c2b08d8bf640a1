/*
 * Handler subclass bound to a given Looper and optionally a Callback, adding no other behavior.
 */
package ipc.telemetry;

import android.os.Handler;
import android.os.Looper;

public class TelemetryHandler extends Handler {
    public TelemetryHandler(Looper looper) {
        super(looper);
    }

    public TelemetryHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
