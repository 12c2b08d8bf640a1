package app.messages;

import com.google.firebase.encoders.proto.Protobuf;
public final class DeviceInfo {
    public final String name;
    public final String version;
    public final String packageName;
    public final String appVersion;
    public final ReadOnlyList<String> tags;
    public final String region;
    public final Boolean enabled;
    public final Boolean debug;
    public final Boolean sampled;
    public final Integer priority;

    public DeviceInfo(DeviceInfoBuilder builder, DeviceInfoToken token) {
        name = DeviceInfoBuilder.nameOf(builder);
        version = DeviceInfoBuilder.versionOf(builder);
        packageName = DeviceInfoBuilder.packageNameOf(builder);
        appVersion = DeviceInfoBuilder.appVersionOf(builder);
        tags = DeviceInfoBuilder.tagsOf(builder);
        region = DeviceInfoBuilder.regionOf(builder);
        enabled = DeviceInfoBuilder.enabledOf(builder);
        debug = DeviceInfoBuilder.debugOf(builder);
        sampled = DeviceInfoBuilder.sampledOf(builder);
        priority = DeviceInfoBuilder.priorityOf(builder);
    }

    @Protobuf(tag = 1)
    public final String getName() {
        return name;
    }

    @Protobuf(tag = 2)
    public final String getVersion() {
        return version;
    }

    @Protobuf(tag = 9)
    public final String getRegion() {
        return region;
    }

    @Protobuf(tag = 8)
    public final ReadOnlyList<String> getTags() {
        return tags;
    }

    @Protobuf(tag = 10)
    public final Boolean getEnabled() {
        return enabled;
    }

    @Protobuf(tag = 11)
    public final Boolean getDebug() {
        return debug;
    }

    @Protobuf(tag = 12)
    public final Boolean getSampled() {
        return sampled;
    }

    @Protobuf(tag = 13)
    public final Integer getPriority() {
        return priority;
    }

    @Protobuf(tag = 4)
    public final String getPackageName() {
        return packageName;
    }

    @Protobuf(tag = 5)
    public final String getAppVersion() {
        return appVersion;
    }
}
