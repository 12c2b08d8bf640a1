/*
 * Calls a task up to MAX_ATTEMPTS times and stops at the first true result. Between failed tries
 * it sleeps, doubling the pause each time.
 */
package app.messages;

import android.util.Log;

import java.util.concurrent.Callable;

/** Runs a remote call until it succeeds, a few times with a growing pause between tries. */
public final class RetryUtils {
    public static final int MAX_ATTEMPTS = 3;
    public static final long FIRST_PAUSE_MS = 500;

    private RetryUtils() {}

    public static boolean run(Callable<Boolean> call) throws InterruptedException {
        long pause = FIRST_PAUSE_MS;
        for (int attempt = 1; ; attempt++) {
            try {
                // A false or null result counts as a failure, just like an exception.
                if (Boolean.TRUE.equals(call.call())) {
                    return true;
                }
            } catch (InterruptedException e) {
                // Interrupts are passed on rather than logged, so a cancelled caller stops at
                // once.
                throw e;
            } catch (Exception e) {
                Log.e("MLKit RemoteConfigRestC", "Remote call failed", e);
            }
            // Checked before sleeping, so the last failure returns without a pause: three tries
            // sleep 500 ms, then 1000 ms.
            if (attempt == MAX_ATTEMPTS) {
                return false;
            }
            Thread.sleep(pause);
            pause *= 2;
        }
    }
}
