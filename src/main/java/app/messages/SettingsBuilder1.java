/*
 * Builds SessionInfo messages by passing SessionInfo's default instance to the MessageBuilder base
 * constructor.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class SettingsBuilder1 extends MessageBuilder<SessionInfo, SettingsBuilder1> implements MessageOrBuilder {
    public SettingsBuilder1(ConstructorMarker registry) {
        super(SessionInfo.getDefaultInstance());
    }
}
