package app.messages;

public final class ConfigBuilder4 extends MessageBuilder<ConfigMessage4, ConfigBuilder4> implements MessageOrBuilder {

    public ConfigBuilder4(BuilderToken token) {
        super(ConfigMessage4.getDefaultInstance());
    }

}
