package app.messages;

public final class StatsBuilder extends MessageBuilder<EventBatchMessage, StatsBuilder> implements MessageOrBuilder {

    public StatsBuilder(ConstructorMarker marker) {
        super(EventBatchMessage.getDefaultInstance());
    }
}
