package app.messages;

public final class ModelStatusBuilder extends MessageBuilder<ModelStatus, ModelStatusBuilder> implements MessageOrBuilder {
    public ModelStatusBuilder(BuilderAccess access) {
        super(ModelStatus.getDefaultInstance());
    }
}
