package app.ads.config.model;

import app.language.model.ImmutableList;

/**
 * Every field starts null, and the static getters return whatever was set, including null.
 */
public final class RequestParamsBuilder {

    public ImmutableList<String> keywords;
    public Boolean coldCall;
    public Boolean testMode;
    public Boolean debug;
    public Integer timeoutMillis;
    public String label;
    public String name;
    public String format;
    public String source;
    public String region;

    public static ImmutableList getKeywords(RequestParamsBuilder b) {
        return b.keywords;
    }

    public static Boolean getColdCall(RequestParamsBuilder b) {
        return b.coldCall;
    }

    public static Boolean getTestMode(RequestParamsBuilder b) {
        return b.testMode;
    }

    public static Boolean getDebug(RequestParamsBuilder b) {
        return b.debug;
    }

    public static Integer getTimeoutMillis(RequestParamsBuilder b) {
        return b.timeoutMillis;
    }

    public static String getLabel(RequestParamsBuilder b) {
        return b.label;
    }

    public static String getName(RequestParamsBuilder b) {
        return b.name;
    }

    public static String getFormat(RequestParamsBuilder b) {
        return b.format;
    }

    public static String getSource(RequestParamsBuilder b) {
        return b.source;
    }

    public static String getRegion(RequestParamsBuilder b) {
        return b.region;
    }

    public RequestParamsBuilder setFormat(String f) {
        format = f;
        return this;
    }

    public RequestParamsBuilder setName(String n) {
        name = n;
        return this;
    }

    public RequestParamsBuilder setLabel(String l) {
        label = l;
        return this;
    }

    /**
     * Clearing the sign bit keeps the value non-negative: -1 becomes 2147483647 and -1000 becomes
     * 2147482648. A null argument throws NullPointerException on unboxing.
     */
    public RequestParamsBuilder setTimeoutMillis(Integer t) {
        timeoutMillis = t & Integer.MAX_VALUE;
        return this;
    }

    public RequestParamsBuilder setColdCall(Boolean c) {
        coldCall = c;
        return this;
    }

    public RequestParamsBuilder setTestMode(Boolean t) {
        testMode = t;
        return this;
    }

    public RequestParamsBuilder setDebug(Boolean d) {
        debug = d;
        return this;
    }

    public RequestParamsBuilder setKeywords(ImmutableList<String> k) {
        keywords = k;
        return this;
    }

    public RequestParamsBuilder setRegion(String r) {
        region = r;
        return this;
    }

    public RequestParamsBuilder setSource(String s) {
        source = s;
        return this;
    }

    /**
     * Each setter returns this, so calls chain into build, which passes null as the second
     * constructor argument.
     */
    public RemoteModelInfo build() {
        return new RemoteModelInfo(this, null);
    }
}
