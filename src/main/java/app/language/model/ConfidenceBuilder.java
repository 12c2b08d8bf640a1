/*
 * Collects an optional Float confidence through a chainable setter and hands itself to the
 * ConfidenceHolder constructor on build; the static getter reads the field back, null if never
 * set.
 */
package app.language.model;

public final class ConfidenceBuilder
{
    public Float confidence;

    public final ConfidenceHolder build() {
        return new ConfidenceHolder(this, null);
    }

    public final ConfidenceBuilder setConfidence(Float f) {
        confidence = f;
        return this;
    }
    public static  Float getConfidence(ConfidenceBuilder confidenceBuilder)
    {
        return confidenceBuilder.confidence;
    }

}
