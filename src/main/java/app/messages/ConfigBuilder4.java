/*
 * Builder for ConfigMessage4 that starts from the message's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ConfigBuilder4 extends MessageBuilder<ConfigMessage4, ConfigBuilder4> implements MessageOrBuilder {

    public ConfigBuilder4(ConstructorMarker token) {
        super(ConfigMessage4.getDefaultInstance());
    }

}
