package core.main.app.util;

/**
 * Hands out ids that never repeat within the process and grow with time: the current time in
 * milliseconds, or one more than the last id when the clock has not moved on.
 */
public final class IdGenerator {
    private static long last;

    private IdGenerator() {
    }

    public static synchronized long nextId() {
        long now = System.currentTimeMillis();
        last = now > last ? now : last + 1;
        return last;
    }
}
