package app.ads.config.model;

/** The state of a model download, as logged. */
public enum StatusCode {
    UNKNOWN_STATUS,
    SUCCEEDED
}
