package app.messages;

public final class EventRecordBuilder extends MessageBuilder<EventRecord, EventRecordBuilder> implements MessageOrBuilder {
    public EventRecordBuilder(BuilderKey key) {
        super(EventRecord.getDefaultInstance());
    }
}
