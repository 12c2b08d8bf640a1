/*
 * Lazily creates one process-wide MlHandler whose Handler runs on a dedicated "MLHandler"
 * HandlerThread. submit wraps a Callable together with a TaskCompletionSource and returns that
 * source's task. post and submit dispatch through MainThreadExecutor.INSTANCE, while postDelayed
 * posts to the Handler directly.
 */
package vellebex.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;

import app.ads.config.model.MainHandler;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class MlHandler {
    public static MlHandler instance;
    public static final Object lock = new Object();
    public Handler handler;

    @RecentlyNonNull
    public static MlHandler getInstance() {
        // The lock ensures that concurrent first calls create only one thread and one instance.
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                // The thread must be started before getLooper(), which waits for the looper and
                // returns null for a thread that was never started.
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                instance = new MlHandler(looper);
            }
            return instance;
        }
    }

    @RecentlyNonNull
    public static Executor getExecutor() {
        return MainThreadExecutor.INSTANCE;
    }

    public static Handler handlerOf(MlHandler mlHandler) {
        return mlHandler.handler;
    }

    public MlHandler(Looper looper) {
        this.handler = new MainHandler(looper);
    }

    @RecentlyNonNull
    public Handler getHandler() {
        return this.handler;
    }

    @RecentlyNonNull
    public <ResultT> Task<ResultT> submit(@RecentlyNonNull Callable<ResultT> call) {
        TaskCompletionSource<ResultT> taskCompletionSource = new TaskCompletionSource<>();
        // The returned task belongs to the same TaskCompletionSource that is handed to
        // CallableTaskRunner.
        this.post(new CallableTaskRunner(call, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    public void post(@RecentlyNonNull Runnable runnable) {
        this.getExecutor().execute(runnable);
    }

    public void postDelayed(@RecentlyNonNull Runnable runnable, long j) {
        this.handler.postDelayed(runnable, j);
    }
}
