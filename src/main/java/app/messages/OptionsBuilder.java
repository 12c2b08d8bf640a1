package app.messages;

public final class OptionsBuilder extends MessageBuilder<OptionsMessage, OptionsBuilder> implements MessageOrBuilder {

    public OptionsBuilder(BuilderToken token) {
        super(OptionsMessage.getDefaultInstance());
    }

}
