/*
 * Builder for ProtoMessage whose superclass starts from ProtoMessage's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ModelInfoBuilder extends MessageBuilder<ProtoMessage, ModelInfoBuilder> implements MessageOrBuilder {
    public ModelInfoBuilder(ConstructorMarker protoExtensionRegistry) {
        super(ProtoMessage.getDefaultInstance());
    }
}
