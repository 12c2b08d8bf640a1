/*
 * Builds a ConfigMessage starting from its default instance; each setter first checks isBuilt,
 * copies on write if needed, writes one field through a static ConfigMessage helper and returns
 * this so calls can be chained.
 */
package app.messages;

public final class ConfigMessageBuilder extends
        BuilderBase<ConfigMessage, ConfigMessageBuilder> implements
        MessageOrBuilder {

    public ConfigMessageBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    /**
     * The marker is ignored, so this starts from the same default state as the no-argument
     * constructor.
     */
    public ConfigMessageBuilder(
            ConstructorMarker marker) {
        super(ConfigMessage.getDefaultInstance());
    }

    public final ConfigMessageBuilder setConfig(
            ProfileBuilder notification) {
        // Once isBuilt is set, copyOnWrite runs before the first change and the flag is cleared,
        // so later setters in the same chain skip the copy.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        // The given builder is built at call time and its result is stored as the settings field.
        ConfigMessage.setSettings(instance,
                notification.build());
        return this;
    }

    /**
     * Reads the settings field that setConfig writes.
     */
    public final EventDetails getConfig() {
        return instance.getSettings();
    }

    public final ConfigMessageBuilder setSource(
            EventSource source) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ConfigMessage.setEventSource(
                instance, source);
        return this;
    }

    public final ConfigMessageBuilder setStatus(
            EventBuilder eventBuilder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ConfigMessage.setStats(
                instance, eventBuilder.build());
        return this;
    }

    public final ConfigMessageBuilder setEnabled(
            boolean enabled) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ConfigMessage.markEnabled(
                instance, enabled);
        return this;
    }

    public final ConfigMessageBuilder setTranslationEvent(
            StatusMessageBuilder builder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ConfigMessage.setTranslationEvent(instance,
                builder.build());
        return this;
    }
}
