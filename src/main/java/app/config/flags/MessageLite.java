package app.config.flags;

/** A lite protocol message. */
public interface MessageLite {
    MessageLiteBuilder newBuilderForType();
}
