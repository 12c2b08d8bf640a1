/*
 * Builds ClientContext messages by passing ClientContext's default instance to the MessageBuilder
 * base constructor.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class SettingsBuilder4 extends MessageBuilder<ClientContext, SettingsBuilder4> implements MessageOrBuilder {
    public SettingsBuilder4(ConstructorMarker registry) {
        super(ClientContext.getDefaultInstance());
    }
}
