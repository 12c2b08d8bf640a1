package app.ads.config.model;

/** Names the ML Kit API a log record is about. */
public final class ApiInfo {
    public final String api;

    public ApiInfo(String api) {
        this.api = api;
    }

    public final String getApi() {
        return api;
    }
}
