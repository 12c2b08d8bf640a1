package app.language.model;

/** The options of a language-identification call, as logged. */
public final class IdentifyOptions {
    public final Float confidenceThreshold;

    public IdentifyOptions(Float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public final Float getConfidenceThreshold() {
        return confidenceThreshold;
    }
}
