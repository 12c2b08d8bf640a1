/*
 * Immutable value object built from a LogOptionsBuilder. The constructor copies each setting out
 * of the builder once, through the builder's static getters. The getters then hand the stored
 * values back, each tagged with a FieldOrder index. The fields are public and final, so callers
 * can also read them directly.
 */
package app.messages;

import app.language.model.FieldOrder;
public final class DeviceInfo {
    public final String name;
    public final String version;
    public final String packageName;
    public final String appVersion;
    public final ImmutableList<String> tags;
    public final String region;
    public final Boolean enabled;
    public final Boolean debug;
    public final Boolean sampled;
    public final Integer priority;

    /**
     * Field names and builder getter names do not always match. appVersion takes getModelName,
     * region takes getLanguage, enabled takes getVerbose, sampled takes getEnabled, and priority
     * takes getSampleRate. Check both sides before changing any pairing.
     */
    public DeviceInfo(LogOptionsBuilder builder, ConstructorMarker token) {
        name = LogOptionsBuilder.getAppId(builder);
        version = LogOptionsBuilder.getSdkVersion(builder);
        packageName = LogOptionsBuilder.getPackageName(builder);
        appVersion = LogOptionsBuilder.getModelName(builder);
        tags = LogOptionsBuilder.getTags(builder);
        region = LogOptionsBuilder.getLanguage(builder);
        enabled = LogOptionsBuilder.getVerbose(builder);
        debug = LogOptionsBuilder.getDebug(builder);
        sampled = LogOptionsBuilder.getEnabled(builder);
        priority = LogOptionsBuilder.getSampleRate(builder);
    }

    /**
     * The getters are declared out of index order, and none of them uses index 3, 6 or 7. Each
     * getter's number comes from its annotation, not from where it sits in the class.
     */
    @FieldOrder(index = 1)
    public final String getName() {
        return name;
    }

    @FieldOrder(index = 2)
    public final String getVersion() {
        return version;
    }

    @FieldOrder(index = 9)
    public final String getRegion() {
        return region;
    }

    @FieldOrder(index = 8)
    public final ImmutableList<String> getTags() {
        return tags;
    }

    @FieldOrder(index = 10)
    public final Boolean getEnabled() {
        return enabled;
    }

    @FieldOrder(index = 11)
    public final Boolean getDebug() {
        return debug;
    }

    @FieldOrder(index = 12)
    public final Boolean getSampled() {
        return sampled;
    }

    @FieldOrder(index = 13)
    public final Integer getPriority() {
        return priority;
    }

    @FieldOrder(index = 4)
    public final String getPackageName() {
        return packageName;
    }

    @FieldOrder(index = 5)
    public final String getAppVersion() {
        return appVersion;
    }
}
