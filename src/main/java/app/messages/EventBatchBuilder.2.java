package app.messages;

// Message builder class
public final class EventBatchBuilder extends MessageBuilder<EventBatch, EventBatchBuilder> implements MessageOrBuilder {
    public EventBatchBuilder(final Marker3 marker) {
        super(EventBatch.getDefaultInstance());
    }
}
