package app.ads.config.model;

/** The error of a model download, as logged. */
public enum ErrorCode {
    NO_ERROR,
    MODEL_HASH_MISMATCH
}
