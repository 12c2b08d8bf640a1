package app.messages;

/** Type of the shared no-op instance kept by its one implementation. */
public interface EventSink {
}
