package app.config.flags;

/** A message-set value kept as a message. */
public final class LazyField {
    public MessageLite value;

    /** Values are kept parsed, so there is nothing to initialize. */
    public static void ensureInitialized() {
    }

    public MessageLite setValue(MessageLite newValue) {
        MessageLite old = value;
        value = newValue;
        return old;
    }
}
