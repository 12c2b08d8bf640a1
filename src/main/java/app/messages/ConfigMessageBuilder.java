package app.messages;

public final class ConfigMessageBuilder extends
        BuilderBase<ConfigMessage, ConfigMessageBuilder> implements
        MessageOrBuilder {

    public ConfigMessageBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ConfigMessageBuilder(
            ConstructorMarker marker) {
        super(ConfigMessage.getDefaultInstance());
    }

    public final ConfigMessageBuilder setConfig(
            ProfileBuilder notification) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ConfigMessage.setSettings((ConfigMessage) instance,
                (EventDetails) notification.build());
        return this;
    }

    public final EventDetails getConfig() {
        return ((ConfigMessage) instance).getSettings();
    }

    public final ConfigMessageBuilder setSource(
            EventSource source) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ConfigMessage.setLevel((ConfigMessage)
                instance, source);
        return this;
    }

    public final ConfigMessageBuilder setStatus(
            EventBuilder eventBuilder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ConfigMessage.setStats((ConfigMessage)
                instance, (StatsMessage) eventBuilder.build());
        return this;
    }

    public final ConfigMessageBuilder setEnabled(
            boolean enabled) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        // The flag is always set to true, whatever the argument.
        ConfigMessage.markEnabled(
                (ConfigMessage) instance, true);
        return this;
    }

    public final ConfigMessageBuilder setTiming(
            StatusMessageBuilder builder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ConfigMessage.setHeader((ConfigMessage) instance,
                (EventPayload) builder.build());
        return this;
    }
}
