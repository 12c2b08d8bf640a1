/*
 * Immutable holder of four values copied once from an InferenceLogEventBuilder when it is built.
 * Each value is exposed both as a public final field and through a getter tagged with a FieldOrder
 * index from 1 to 4.
 */
package app.language.model;

public final class DetectorComponents {
    public final EventData resource;
    public final ConfidenceHolder inputs;
    public final ValueHolder settings;
    public final RequestHolder results;

    /**
     * The second parameter is never read. Each field is filled by a static accessor on the builder
     * whose name differs from the field it feeds.
     */
    public DetectorComponents(InferenceLogEventBuilder builder, BaseMarker unused) {
        this.resource = InferenceLogEventBuilder.getInferenceCommonLogEvent(builder);
        this.inputs = InferenceLogEventBuilder.getIdentifyLanguageResult(builder);
        this.settings = InferenceLogEventBuilder.getOptions(builder);
        this.results = InferenceLogEventBuilder.getIdentifyPossibleLanguagesResult(builder);
    }

    /**
     * The FieldOrder indices 1 to 4 follow the order in which the fields are declared.
     */
    @FieldOrder(index = 1)
    public final EventData getResource() {
        return this.resource;
    }

    @FieldOrder(index = 2)
    public final ConfidenceHolder getInputs() {
        return this.inputs;
    }

    @FieldOrder(index = 3)
    public final ValueHolder getSettings() {
        return this.settings;
    }

    @FieldOrder(index = 4)
    public final RequestHolder getResults() {
        return this.results;
    }
}
