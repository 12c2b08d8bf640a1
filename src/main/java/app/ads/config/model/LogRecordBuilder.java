package app.ads.config.model;

import vellebex.internal.ModelBase;

/**
 * Mutable builder for RequestInfo. Setters store values without checks, so any field never set
 * reaches RequestInfo as null.
 */
public final class LogRecordBuilder {

    public ModelBase options;

    public String settings;

    public String url;

    public String name;

    public LogRecordBuilder() {
    }

    /**
     * Sets the {@code options} and returns a reference to this Builder so that the methods can be
     * chained together.
     *
     * @param options the {@code options} to set
     * @return a reference to this Builder
     */
    public LogRecordBuilder setOptions(ModelBase options) {
        this.options = options;
        return this;
    }

    /**
     * Sets the {@code settings} and returns a reference to this Builder so that the methods can be
     * chained together.
     *
     * @param settings the {@code settings} to set
     * @return a reference to this Builder
     */
    public LogRecordBuilder setSettings(String settings) {
        this.settings = settings;
        return this;
    }

    /**
     * Sets the {@code url} and returns a reference to this Builder so that the methods can be
     * chained together.
     *
     * @param url the {@code url} to set
     * @return a reference to this Builder
     */
    public LogRecordBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Sets the {@code name} and returns a reference to this Builder so that the methods can be
     * chained together.
     *
     * @param name the {@code name} to set
     * @return a reference to this Builder
     */
    public LogRecordBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Returns a {@code RequestInfo} built from the parameters previously set.
     *
     * @return a {@code RequestInfo} built with the parameters of this builder
     */
    public RequestInfo build() {
        // Each call makes a new RequestInfo from the current fields. The fields are not reset, so
        // the builder can be changed and built again.
        return new RequestInfo(this, null);
    }

    /**
     * Static accessors through which RequestInfo reads the builder's fields when handed the
     * builder.
     */
    public static ModelBase getOptions(LogRecordBuilder request) {
        return request.options;
    }

    public static String getSettings(LogRecordBuilder request) {
        return request.settings;
    }

    public static String getUrl(LogRecordBuilder request) {
        return request.url;
    }

    public static String getName(LogRecordBuilder request) {
        return request.name;
    }
}
