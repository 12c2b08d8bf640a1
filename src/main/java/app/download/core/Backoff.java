/*
 * Holds a retry delay in seconds that doubles from a 0.5-second floor, caps at 60, then adds
 * random jitter of up to the capped value; reset sets it back to zero.
 */
package app.download.core;

public final class Backoff {
    public double delaySeconds = 0.0;
    public static void increaseDelay(Backoff self) {
        double delaySeconds = self.delaySeconds;
        self.delaySeconds = (Math.max(delaySeconds, 0.5) * (double) 2);
        
        delaySeconds = self.delaySeconds;
        
        if (delaySeconds > 60.0) {
            self.delaySeconds = 60.0;
            delaySeconds = self.delaySeconds;
        }
        
        // Jitter is stored, so the kept delay can be up to just under 120; from zero, 0.5 * 2 =
        // 1.0 becomes a value in [1.0, 2.0).
        delaySeconds = delaySeconds + Math.random() * delaySeconds;
        self.delaySeconds = delaySeconds;
    }


    public static void reset(Backoff self) {
        self.delaySeconds = 0.0;
    }

    public static double getDelaySeconds(Backoff backoff) {
        return backoff.delaySeconds;
    }
}
