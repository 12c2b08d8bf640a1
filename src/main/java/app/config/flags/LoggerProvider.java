package app.config.flags;

/** Gives the logger of a log source. */
public interface LoggerProvider {
    Logger getLogger(int source);
}
