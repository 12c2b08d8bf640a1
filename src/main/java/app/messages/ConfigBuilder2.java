/*
 * Builder for ModelConfigMessage2 that starts from that message's default instance through
 * MessageBuilder.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ConfigBuilder2 extends MessageBuilder<ModelConfigMessage2, ConfigBuilder2> implements MessageOrBuilder {

    public ConfigBuilder2(ConstructorMarker marker) {
        super(ModelConfigMessage2.getDefaultInstance());
    }
}
