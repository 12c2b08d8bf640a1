/*
 * Chainable interface: with-methods return a LogSink, and loadBytes returns bytes by type and
 * flag.
 */
package app.ads.config.model;

public interface LogSink {
    LogSink withDetails(ModelDetail detail);
    LogSink withLogEvent(LogEvent event);
    LogSink withOptions(RequestParamsBuilder params);
    byte[] loadBytes(int type, boolean flag);

  String getLibraryName();
}
