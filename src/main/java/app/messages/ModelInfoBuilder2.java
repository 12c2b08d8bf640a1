/*
 * A builder for SimpleProtoMessage that starts from that message's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ModelInfoBuilder2 extends MessageBuilder<SimpleProtoMessage, ModelInfoBuilder2> implements MessageOrBuilder {
    public ModelInfoBuilder2(ConstructorMarker access) {
        super(SimpleProtoMessage.getDefaultInstance());
    }
}
