package app.messages;

public final class SettingsBuilder1 extends MessageBuilder<SessionInfo, SettingsBuilder1> implements MessageOrBuilder {
    public SettingsBuilder1(BuilderToken registry) {
        super(SessionInfo.getDefaultInstance());
    }
}
