/*
 * Builds DeviceInfo2 messages by passing DeviceInfo2's default instance to the MessageBuilder base
 * constructor.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class SettingsBuilder32 extends MessageBuilder<DeviceInfo2, SettingsBuilder32> implements MessageOrBuilder {
    public SettingsBuilder32(ConstructorMarker registry) {
        super(DeviceInfo2.getDefaultInstance());
    }
}
