/*
 * Mutable builder for ten request parameters: languages, three Boolean flags, build level, app and
 * SDK identifiers, and source. Each setter stores its value and returns this, so calls can be
 * chained, and static getters read the fields of a given builder. build hands the builder to a new
 * RemoteModelInfo.
 */
package app.ads.config.model;

import app.language.model.ImmutableList;

public final class RequestParamsBuilder {

    public ImmutableList<String> languages;
    public Boolean isJsonLogging;
    public Boolean isClearcutClient;
    public Boolean isStandaloneMlkit;
    /**
     * Fields are public, so direct writes bypass the sign masking in setBuildLevel.
     */
    public Integer buildLevel;
    public String appVersion;
    public String appId;
    public String mlSdkInstanceId;
    public String source;
    public String mlSdkVersion;

    /**
     * Returns the raw ImmutableList type, so callers lose the String element type.
     */
    public static ImmutableList getLanguages(RequestParamsBuilder b) {
        return b.languages;
    }

    public static Boolean getIsJsonLogging(RequestParamsBuilder b) {
        return b.isJsonLogging;
    }

    public static Boolean getIsClearcutClient(RequestParamsBuilder b) {
        return b.isClearcutClient;
    }

    public static Boolean getIsStandaloneMlkit(RequestParamsBuilder b) {
        return b.isStandaloneMlkit;
    }

    public static Integer getBuildLevel(RequestParamsBuilder b) {
        return b.buildLevel;
    }

    public static String getAppVersion(RequestParamsBuilder b) {
        return b.appVersion;
    }

    public static String getAppId(RequestParamsBuilder b) {
        return b.appId;
    }

    public static String getMlSdkInstanceId(RequestParamsBuilder b) {
        return b.mlSdkInstanceId;
    }

    public static String getSource(RequestParamsBuilder b) {
        return b.source;
    }

    public static String getMlSdkVersion(RequestParamsBuilder b) {
        return b.mlSdkVersion;
    }

    public RequestParamsBuilder setMlSdkInstanceId(String value) {
        mlSdkInstanceId = value;
        return this;
    }

    public RequestParamsBuilder setAppId(String value) {
        appId = value;
        return this;
    }

    public RequestParamsBuilder setAppVersion(String value) {
        appVersion = value;
        return this;
    }

    public RequestParamsBuilder setBuildLevel(Integer value) {
        // Clears the sign bit: -1 becomes 2147483647, -2147483648 becomes 0, and non-negative
        // values pass unchanged. A null argument throws NullPointerException on unboxing.
        buildLevel = value & Integer.MAX_VALUE;
        return this;
    }

    public RequestParamsBuilder setIsJsonLogging(Boolean value) {
        isJsonLogging = value;
        return this;
    }

    public RequestParamsBuilder setIsClearcutClient(Boolean value) {
        isClearcutClient = value;
        return this;
    }

    public RequestParamsBuilder setIsStandaloneMlkit(Boolean value) {
        isStandaloneMlkit = value;
        return this;
    }

    public RequestParamsBuilder setLanguages(ImmutableList<String> value) {
        languages = value;
        return this;
    }

    public RequestParamsBuilder setMlSdkVersion(String value) {
        mlSdkVersion = value;
        return this;
    }

    public RequestParamsBuilder setSource(String value) {
        source = value;
        return this;
    }

    public RemoteModelInfo build() {
        // Each call creates a new RemoteModelInfo from this builder, passing null as the second
        // argument; the builder can be reused afterward.
        return new RemoteModelInfo(this, null);
    }
}
