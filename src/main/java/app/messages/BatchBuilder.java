/*
 * Builder for BatchMessage; its constructor seeds the superclass with BatchMessage's shared
 * default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class BatchBuilder extends MessageBuilder<BatchMessage, BatchBuilder> implements MessageOrBuilder {
    public BatchBuilder(ConstructorMarker builderToken) {
        super(BatchMessage.getDefaultInstance());
    }
}
