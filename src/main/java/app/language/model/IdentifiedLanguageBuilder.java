/*
 * Accumulates a Float confidence and a String language code through chainable setters, then passes
 * itself to the LanguageConfidence constructor on build. The static getters read the fields back;
 * values never set read as null.
 */
package app.language.model;

public final class IdentifiedLanguageBuilder
{
        public Float confidence;

        public String languageCode;

        public IdentifiedLanguageBuilder() {
            }

            public final IdentifiedLanguageBuilder setConfidence(Float f) {
                this.confidence = f;
                return this;
            }

            public final IdentifiedLanguageBuilder setLanguageCode(String str) {
                this.languageCode = str;
                return this;
            }

            /**
             * Each call passes this builder as it stands, with nothing checked beforehand.
             */
            public final LanguageConfidence build() {
                return new LanguageConfidence(this, null);
            }

    public static String getLanguageCode(IdentifiedLanguageBuilder builder)
    {
        return builder.languageCode;
    }

    public static Float getConfidence(IdentifiedLanguageBuilder builder)
    {
        return builder.confidence;
    }
}
