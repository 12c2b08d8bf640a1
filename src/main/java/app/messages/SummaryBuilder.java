package app.messages;

public final class SummaryBuilder extends MessageBuilder<DetectionMessage, SummaryBuilder> implements MessageOrBuilder {
    public SummaryBuilder(Marker3 marker3) {
        super(DetectionMessage.getDefaultInstance());
    }
}
