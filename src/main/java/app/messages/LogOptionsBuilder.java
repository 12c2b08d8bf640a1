/*
 * Collects logging options in mutable fields and turns them into a DeviceInfo. Each setter stores
 * its value and returns this, so calls can be chained in any order before build; the static
 * getters read those same fields back from a given builder. Fields left unset stay null.
 */
package app.messages;

public final class LogOptionsBuilder {
    /**
     * All fields are public and boxed, so each can hold null until set.
     */
    public String appId;
    public String language;
    public String modelName;
    public String packageName;
    public String sdkVersion;
    public ImmutableList<String> tags;
    public Boolean debug;
    public Boolean verbose;
    public Integer sampleRate;
    public Boolean enabled;

    /**
     * Static accessors return fields directly, with no defaults, so unset options come back as
     * null.
     */
    public static String getAppId(LogOptionsBuilder builder) {
        return builder.appId;
    }

    public static String getSdkVersion(LogOptionsBuilder builder) {
        return builder.sdkVersion;
    }

    public static String getLanguage(LogOptionsBuilder builder) {
        return builder.language;
    }

    public static String getModelName(LogOptionsBuilder builder) {
        return builder.modelName;
    }

    public static ImmutableList getTags(LogOptionsBuilder builder) {
        return builder.tags;
    }

    public static Boolean getDebug(LogOptionsBuilder builder) {
        return builder.debug;
    }

    public static String getPackageName(LogOptionsBuilder builder) {
        return builder.packageName;
    }

    public static Boolean getVerbose(LogOptionsBuilder builder) {
        return builder.verbose;
    }

    public static Integer getSampleRate(LogOptionsBuilder builder) {
        return builder.sampleRate;
    }

    public static Boolean getEnabled(LogOptionsBuilder builder) {
        return builder.enabled;
    }

    /**
     * Hands this builder and a null second argument to the DeviceInfo constructor; nothing is
     * checked for missing values here.
     */
    public final DeviceInfo build() {
        return new DeviceInfo(this, null);
    }

    public final LogOptionsBuilder setAppId(String str) {
        this.appId = str;
        return this;
    }

    public final LogOptionsBuilder setDebug(Boolean bool) {
        this.debug = bool;
        return this;
    }

    public final LogOptionsBuilder setEnabled(Boolean bool) {
        this.enabled = bool;
        return this;
    }

    public final LogOptionsBuilder setLanguage(String str) {
        this.language = str;
        return this;
    }

    public final LogOptionsBuilder setModelName(String str) {
        this.modelName = str;
        return this;
    }

    public final LogOptionsBuilder setPackageName(String str) {
        this.packageName = str;
        return this;
    }

    // Only the lower 31 bits are kept, so the stored value is never negative.
    public final LogOptionsBuilder setSampleRate(Integer i) {
        // The argument is unboxed first, so null throws NullPointerException. Masking clears the
        // sign bit: -1 becomes 2147483647 and Integer.MIN_VALUE becomes 0.
        this.sampleRate = Integer.valueOf(i & Integer.MAX_VALUE);
        return this;
    }

    // The argument is ignored; a fixed version string is always stored.
    public final LogOptionsBuilder setSdkVersion(String str) {
        this.sdkVersion = "o:a:mlkit:1.0.0";
        return this;
    }

    public final LogOptionsBuilder setTags(ImmutableList<String> immutableList) {
        // Stores the list reference as given; null is accepted.
        this.tags = immutableList;
        return this;
    }

    public final LogOptionsBuilder setVerbose(Boolean bool) {
        this.verbose = bool;
        return this;
    }
}
