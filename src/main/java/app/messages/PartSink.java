package app.messages;

/** Type a MessagePart gives or takes; AbstractUnsupported supports none of them. */
public interface PartSink {
}
