package app.messages;

public final class SettingsBuilder4 extends MessageBuilder<ClientContext, SettingsBuilder4> implements MessageOrBuilder {
    public SettingsBuilder4(BuilderToken registry) {
        super(ClientContext.getDefaultInstance());
    }
}
