package app.messages;

public final class BatchBuilder extends MessageBuilder<BatchMessage, BatchBuilder> implements MessageAccessor {
    public BatchBuilder(BuilderToken builderToken) {
        super(BatchMessage.getDefaultInstance());
    }
}
