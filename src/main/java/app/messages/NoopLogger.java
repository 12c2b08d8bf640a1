/*
 * EventSink implementation with no members of its own, shared through one static instance.
 */
package app.messages;

public final class NoopLogger implements EventSink {
    public static final EventSink INSTANCE = new NoopLogger();
}
