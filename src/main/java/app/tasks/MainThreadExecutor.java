/*
 * Executor that posts each command to a handler bound to the main looper, so commands run later on
 * the main thread rather than inline.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.signin.handler.SignInHandler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler = new SignInHandler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
        this.handler.post(command);
    }
}
