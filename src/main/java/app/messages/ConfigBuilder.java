/*
 * Builder for ModelStatusMessage; its constructor seeds the superclass with ModelStatusMessage's
 * shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ConfigBuilder extends MessageBuilder<ModelStatusMessage, ConfigBuilder> implements MessageOrBuilder {
    public ConfigBuilder(ConstructorMarker builderToken) {
        super(ModelStatusMessage.getDefaultInstance());
    }
}
