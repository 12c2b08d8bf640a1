/*
 * Hands out a Logger for each log source by passing every call to the shared
 * LoggerFactory.instance.
 */
package app.config.flags;

/**
 * Provides instances of Logger.
 */
public final class ClearcutLoggerProvider implements LoggerProvider {
    @Override
    public final Logger getLogger(int source) {
        return LoggerFactory.instance.create(source);
    }
}
