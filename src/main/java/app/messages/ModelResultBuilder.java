/*
 * Builder of ModelResultMessage values; each new builder starts from ModelResultMessage's shared
 * default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ModelResultBuilder extends MessageBuilder<ModelResultMessage, ModelResultBuilder> implements MessageOrBuilder {
    public ModelResultBuilder(ConstructorMarker marker) {
        super(ModelResultMessage.getDefaultInstance());
    }
}
