package app.config.flags;

/** A logger for one log source. */
public final class Logger {
    public final int source;

    public Logger(int source) {
        this.source = source;
    }
}
