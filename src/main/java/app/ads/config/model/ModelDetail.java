package app.ads.config.model;

/** The kind of event an ML Kit log record reports. */
public enum ModelDetail {
    MODEL_DOWNLOAD,
    HANDLE_LEAKED
}
