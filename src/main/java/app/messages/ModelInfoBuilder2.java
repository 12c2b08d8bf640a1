package app.messages;

public final class ModelInfoBuilder2 extends MessageBuilder<SimpleProtoMessage, ModelInfoBuilder2> implements MessageOrBuilder {
    public ModelInfoBuilder2(BuilderAccess access) {
        super(SimpleProtoMessage.getDefaultInstance());
    }
}
