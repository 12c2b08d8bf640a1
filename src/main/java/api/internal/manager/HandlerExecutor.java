/*
 * Adapts a Handler to the Executor interface: execute posts each command to the handler's looper,
 * so it runs later on that thread and never inline.
 */
package api.internal.manager;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each command on a handler's thread.
 */
public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    public static HandlerExecutor of(Handler handler) {
        return new HandlerExecutor(handler);
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
