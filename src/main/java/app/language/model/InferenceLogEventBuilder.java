/*
 * Gathers the four parts of an inference log event (common event data, a single-language
 * ConfidenceHolder, a ValueHolder of options and a RequestHolder of possible languages) through
 * chainable setters, then passes itself to the DetectorComponents constructor on build. Static
 * getters read each field back, and any field left unset reads as null.
 */
package app.language.model;

public final class InferenceLogEventBuilder
{
    public EventData inferenceCommonLogEvent;

    /**
     * Holds a ConfidenceHolder, the type ConfidenceBuilder.build produces.
     */
    public ConfidenceHolder identifyLanguageResult;

    public ValueHolder options;

    public RequestHolder identifyPossibleLanguagesResult;

    public InferenceLogEventBuilder() {
    }

    /**
     * No field is required or checked, and build can be called more than once; each call passes
     * this same builder to a new DetectorComponents.
     */
    public final DetectorComponents build() {
        return new DetectorComponents(this, null);
    }

    public final InferenceLogEventBuilder setInferenceCommonLogEvent(EventData commonLogEvent) {
        this.inferenceCommonLogEvent = commonLogEvent;
        return this;
    }

    public final InferenceLogEventBuilder setIdentifyLanguageResult(ConfidenceHolder confidenceHolder) {
        this.identifyLanguageResult = confidenceHolder;
        return this;
    }

    public final InferenceLogEventBuilder setOptions(ValueHolder options) {
        this.options = options;
        return this;
    }

    public final InferenceLogEventBuilder setIdentifyPossibleLanguagesResult(RequestHolder identifyPossibleLanguagesResult) {
        this.identifyPossibleLanguagesResult = identifyPossibleLanguagesResult;
        return this;
    }

    public static EventData  getInferenceCommonLogEvent(InferenceLogEventBuilder inferenceLogEventBuilder)
    {
         return inferenceLogEventBuilder.inferenceCommonLogEvent;
    }

    public static RequestHolder getIdentifyPossibleLanguagesResult(InferenceLogEventBuilder inferenceLogEventBuilder)
    {
        return inferenceLogEventBuilder.identifyPossibleLanguagesResult;
    }


    public static ConfidenceHolder getIdentifyLanguageResult(InferenceLogEventBuilder inferenceLogEventBuilder)
    {
        return inferenceLogEventBuilder.identifyLanguageResult;
    }

    public static ValueHolder getOptions(InferenceLogEventBuilder inferenceLogEventBuilder)
    {
        return inferenceLogEventBuilder.options;
    }
}
