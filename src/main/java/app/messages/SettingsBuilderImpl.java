/*
 * Builder of Settings2 values; each new builder starts from Settings2's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class SettingsBuilderImpl extends MessageBuilder<Settings2, SettingsBuilderImpl> implements MessageOrBuilder {
    public SettingsBuilderImpl(ConstructorMarker marker) {
        super(Settings2.getDefaultInstance());
    }
}
