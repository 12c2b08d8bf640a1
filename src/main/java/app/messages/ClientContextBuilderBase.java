/*
 * Builder for SessionConfig messages, seeded with SessionConfig's default instance whatever
 * ConstructorMarker is passed.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ClientContextBuilderBase extends MessageBuilder<SessionConfig, ClientContextBuilderBase> implements MessageOrBuilder {
    public ClientContextBuilderBase(ConstructorMarker marker) {
        super(SessionConfig.getDefaultInstance());
    }
}
