package app.messages;

import app.config.flags.MessageBuilder;

public final class ModelStatusBuilder extends MessageBuilder<ModelStatus, ModelStatusBuilder> implements MessageOrBuilder {
    public ModelStatusBuilder(ConstructorMarker access) {
        super(ModelStatus.getDefaultInstance());
    }
}
