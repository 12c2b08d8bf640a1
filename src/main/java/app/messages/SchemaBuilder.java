package app.messages;

public final class SchemaBuilder extends MessageBuilder<DetectorMessage, SchemaBuilder> implements MessageView {
    public SchemaBuilder(ConstructorMarker marker) {
        super(DetectorMessage.getDefaultInstance());
    }
}
