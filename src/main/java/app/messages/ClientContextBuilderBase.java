package app.messages;

public final class ClientContextBuilderBase extends MessageBuilder<SessionConfig, ClientContextBuilderBase> implements MessageOrBuilder {
    public ClientContextBuilderBase(ConstructorMarker marker) {
        super(SessionConfig.getDefaultInstance());
    }
}
