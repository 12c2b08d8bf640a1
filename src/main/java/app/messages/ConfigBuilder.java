package app.messages;

public final class ConfigBuilder extends MessageBuilder<ModelStatusMessage, ConfigBuilder> implements MessageAccessor {
    public ConfigBuilder(BuilderToken builderToken) {
        super(ModelStatusMessage.getDefaultInstance());
    }
}
