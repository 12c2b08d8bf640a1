package api.internal.manager;

import android.os.Handler;

/**
 * Tells the manager (message 1) when the app moves between foreground and background.
 */
public final class ConnectionStateForwarder implements ForegroundTracker.Listener {
    public final ApiManager manager;

    public ConnectionStateForwarder(ApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onForegroundChanged(boolean foreground) {
        Handler handler = ApiManager.getHandler(manager);
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(foreground)));
    }
}
