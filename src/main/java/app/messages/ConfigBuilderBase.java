/*
 * Builder over Envelope messages whose constructor starts from Envelope's default instance
 * regardless of the marker passed.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ConfigBuilderBase extends MessageBuilder<Envelope, ConfigBuilderBase> implements MessageOrBuilder {
    public ConfigBuilderBase(ConstructorMarker marker) {
        super(Envelope.getDefaultInstance());
    }
}
