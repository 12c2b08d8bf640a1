package app.messages;

public final class LogMessageBuilder extends MessageBuilderBase<EventRecordSummary, LogMessageBuilder> implements MessageOrBuilder {
    public LogMessageBuilder(ConstructorMarker marker) {
        super(EventRecordSummary.getDefaultInstance());
    }
}
