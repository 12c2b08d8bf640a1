package app.messages;

public final class ModelInfoBuilder extends MessageBuilder<ProtoMessage, ModelInfoBuilder> implements MessageOrBuilder {
    public ModelInfoBuilder(ProtoExtensionRegistry protoExtensionRegistry) {
        super(ProtoMessage.getDefaultInstance());
    }
}
