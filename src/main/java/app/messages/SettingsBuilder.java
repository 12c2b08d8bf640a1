package app.messages;

public final class SettingsBuilder extends MessageBuilder<RepeatedEventMessage, SettingsBuilder> implements MessageOrBuilder {
    public SettingsBuilder(ProtoExtensionRegistry protoExtensionRegistry) {
        super(RepeatedEventMessage.getDefaultInstance());
    }
}
