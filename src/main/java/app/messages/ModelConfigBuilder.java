/*
 * Builder of ModelConfigMessage values; each new builder starts from ModelConfigMessage's shared
 * default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ModelConfigBuilder extends MessageBuilder<ModelConfigMessage, ModelConfigBuilder> implements MessageOrBuilder {
    public ModelConfigBuilder(ConstructorMarker marker) {
        super(ModelConfigMessage.getDefaultInstance());
    }
}
