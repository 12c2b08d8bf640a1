package app.config.flags;

/**
 * Base builder that only merges messages of its own message type.
 */
public abstract class MessageBuilder <MessageType extends GeneratedMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>> implements MessageLiteBuilder {
    @Override
    public final MessageLiteBuilder mergeFrom2(ToastUtil msg) {
        if (!getDefaultInstanceForType().getClass().isInstance(msg)) {
            throw new IllegalArgumentException(
                "mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        mergeFromMessage((MessageType) msg);
        return this;
    }

    public abstract BuilderType mergeFromMessage(MessageType message);
}
