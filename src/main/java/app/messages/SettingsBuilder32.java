package app.messages;

public final class SettingsBuilder32 extends MessageBuilder<DeviceInfo2, SettingsBuilder32> implements MessageOrBuilder {
    public SettingsBuilder32(BuilderToken registry) {
        super(DeviceInfo2.getDefaultInstance());
    }
}
