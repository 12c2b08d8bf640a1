package app.messages;

public final class ReportBuilder extends MessageBuilder<ReportMessage, ReportBuilder> implements MessageOrBuilder {

    public ReportBuilder(ConstructorMarker marker) {
        super(ReportMessage.getDefaultInstance());
    }
}
