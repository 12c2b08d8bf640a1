/*
 * Builder for RepeatedEventMessage, handing that message's default instance to the MessageBuilder
 * superclass as its starting point.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class SettingsBuilder extends MessageBuilder<RepeatedEventMessage, SettingsBuilder> implements MessageOrBuilder {
    public SettingsBuilder(ConstructorMarker protoExtensionRegistry) {
        super(RepeatedEventMessage.getDefaultInstance());
    }
}
