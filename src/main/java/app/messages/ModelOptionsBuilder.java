/*
 * Builds ModelOptions messages, starting from the shared default instance handed to the
 * MessageBuilder base.
 */
package app.messages;

import app.config.flags.MessageBuilder;

// Message builder class
public final class ModelOptionsBuilder extends MessageBuilder<ModelOptions, ModelOptionsBuilder> implements MessageOrBuilder {
    public ModelOptionsBuilder(final Marker3 marker) {
        super(ModelOptions.getDefaultInstance());
    }
}
