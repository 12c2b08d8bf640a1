/*
 * Builder for DetectorMessage, seeded with DetectorMessage's default instance when constructed.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class SchemaBuilder extends MessageBuilder<DetectorMessage, SchemaBuilder> implements MessageOrBuilder {
    public SchemaBuilder(ConstructorMarker marker) {
        super(DetectorMessage.getDefaultInstance());
    }
}
