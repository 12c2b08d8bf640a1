/*
 * A builder for Metrics that starts from that message's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ModelStatusBuilder extends MessageBuilder<Metrics, ModelStatusBuilder> implements MessageOrBuilder {
    public ModelStatusBuilder(ConstructorMarker access) {
        super(Metrics.getDefaultInstance());
    }
}
