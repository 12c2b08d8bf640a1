package app.config.flags;

/** Reads one flag value; ConfigFlag.readSafely retries it with the caller identity cleared. */
public interface FlagSupplier<V> {
    V read();
}
