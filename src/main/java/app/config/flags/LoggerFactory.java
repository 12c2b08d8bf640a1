package app.config.flags;

/** Creates loggers for log sources. */
public final class LoggerFactory {
    public static final LoggerFactory instance = new LoggerFactory();

    public Logger create(int source) {
        return new Logger(source);
    }
}
