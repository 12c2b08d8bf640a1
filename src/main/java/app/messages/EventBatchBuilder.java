package app.messages;

public final class EventBatchBuilder extends MessageBuilder<EventBatch, EventBatchBuilder> implements MessageOrBuilder {
    public EventBatchBuilder(BuilderKey key) {
        super(EventBatch.getDefaultInstance());
    }
}
