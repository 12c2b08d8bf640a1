/*
 * Mutable, chainable builder holding one RequestInfo, which build turns into a new RequestConfig.
 */
package app.ads.config.model;

public final class RequestConfigBuilder {

    public RequestInfo info;

    public static RequestInfo getInfo(RequestConfigBuilder b) {
        return b.info;
    }

    public RequestConfigBuilder setInfo(RequestInfo i) {
        info = i;
        return this;
    }

    public RequestConfig build() {
        // Each call makes a fresh RequestConfig, passing null for the AdSlotHolder argument.
        return new RequestConfig(this, null);
    }
}
