/*
 * Plain Handler bound to the given Looper, adding no behavior.
 */
package app.ads.config.model;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
