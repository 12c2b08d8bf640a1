/*
 * Builds a message by changing a working instance created from the default instance, and build
 * hands out that instance itself after making it immutable. Because the built instance is shared,
 * the next merge first replaces it with a fresh mutable copy, so messages returned earlier keep
 * their state. The untyped merge entry point checks the runtime class against the default instance
 * before it delegates to the typed merge.
 */
package app.config.flags;

import app.messages.GeneratedMessage;

/**
 * Base builder that only merges messages of its own message type.
 */
public abstract class MessageBuilder <MessageType extends GeneratedMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>> implements MessageLiteBuilder {
    public final MessageType defaultInstance;
    public MessageType instance;
    public boolean isBuilt;

    @SuppressWarnings("unchecked")
    protected MessageBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Starts from a new mutable instance, so defaultInstance itself is never changed.
        this.instance = (MessageType) defaultInstance.dynamicMethod(GeneratedMessage.NEW_MUTABLE_INSTANCE, null, null);
        this.isBuilt = false;
    }

    /** A built message is shared, so the first change after build() works on a copy. */
    public final void copyOnWrite() {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
    }

    @SuppressWarnings("unchecked")
    public void copyOnWriteInternal() {
        // Creates a new empty instance of the same type and merges the current fields into it, so
        // results that were built earlier keep their state.
        MessageType copy = (MessageType) instance.dynamicMethod(GeneratedMessage.NEW_MUTABLE_INSTANCE, null, null);
        GeneratedMessage.mergeFields(copy, instance);
        instance = copy;
    }

    public MessageType build() {
        // Repeated build calls with no changes in between return the same frozen instance.
        if (!isBuilt) {
            instance.makeImmutable();
            isBuilt = true;
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public BuilderType mergeFrom(MessageType message) {
        copyOnWrite();
        GeneratedMessage.mergeFields(instance, message);
        return (BuilderType) this;
    }

    public MessageType getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final MessageLiteBuilder mergeFrom2(MessageLite msg) {
        // Uses isInstance, so a subclass of the default instance's class is accepted as well.
        if (!getDefaultInstanceForType().getClass().isInstance(msg)) {
            throw new IllegalArgumentException(
                "mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        mergeFromMessage((MessageType) msg);
        return this;
    }

    public BuilderType mergeFromMessage(MessageType message) {
        return mergeFrom(message);
    }
}
