package app.messages;

public final class DocumentBuilder extends MessageBuilder<Document, DocumentBuilder> implements MessageOrBuilder {
    public DocumentBuilder(BuilderMarker marker) {
        super(Document.getDefaultInstance());
    }
}
