/*
 * Receiver for finished LogSinks; ModelManager calls send once per logged event.
 */
package app.ads.config.model;

public interface ResultCallback2 {
    void send(LogSink logSink);
}
