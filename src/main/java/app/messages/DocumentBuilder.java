/*
 * A builder for Document that always starts from Document's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class DocumentBuilder extends MessageBuilder<Document, DocumentBuilder> implements MessageOrBuilder {
    public DocumentBuilder(ConstructorMarker marker) {
        super(Document.getDefaultInstance());
    }
}
