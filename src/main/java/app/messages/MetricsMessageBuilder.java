package app.messages;

public final class MetricsMessageBuilder extends MessageBuilderBase<ConfigMessage2, MetricsMessageBuilder> implements MessageOrBuilder {
    public MetricsMessageBuilder(ConstructorMarker marker) {
        super(ConfigMessage2.getDefaultInstance());
    }
}
