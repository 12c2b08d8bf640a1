/*
 * Collects the settings of a language request (text, language hint, candidate list, package name,
 * source, key, the cached, debug and verbose flags and a result limit) and passes itself to the
 * ModelInfo constructor on build. Each setter returns the builder for chaining and each static
 * getter reads one field back; any field never set reads as null.
 */
package app.language.model;

public final class LanguageRequestBuilder {
    public Boolean cached;
    public String packageName;
    public String text;
    public String languageHint;
    public String apiKey;
    public String source;
    /**
     * The setter stores the list it is given, keeping the same reference.
     */
    public ImmutableList<String> candidates;
    public Boolean debug;
    public Boolean verbose;
    public Integer maxResults;

    /**
     * Nothing is required or validated here; the builder is passed as it stands.
     */
    public final ModelInfo build() {
        return new ModelInfo(this, null);
    }

    public final LanguageRequestBuilder setSource(String str) {
        this.source = str;
        return this;
    }
    public final LanguageRequestBuilder setPackageName(String str) {
        this.packageName = str;
        return this;
    }
    public final LanguageRequestBuilder setText(String str) {
        this.text = str;
        return this;
    }
    public final LanguageRequestBuilder setMaxResults(Integer num) {
        // Masking with Integer.MAX_VALUE clears the sign bit so the stored value is never
        // negative: 10 stays 10, -1 becomes 2147483647 and -5 becomes 2147483643. A null argument
        // throws NullPointerException when unboxed.
        this.maxResults = Integer.valueOf(num.intValue() & Integer.MAX_VALUE);
        return this;
    }
    public final LanguageRequestBuilder setCached(Boolean bool) {
        this.cached = bool;
        return this;
    }
    /**
     * setVerbose stores into the debug field and getVerbose reads the debug field, so the pair
     * round-trips; setDebug and getDebug likewise both use the verbose field.
     */
    public final LanguageRequestBuilder setVerbose(Boolean bool) {
        this.debug = bool;
        return this;
    }
    public final LanguageRequestBuilder setDebug(Boolean bool) {
        this.verbose = bool;
        return this;
    }
    public final LanguageRequestBuilder setCandidates(ImmutableList<String> immutableList) {
        this.candidates = immutableList;
        return this;
    }

    public static ImmutableList<String> getCandidates(LanguageRequestBuilder languageRequestBuilder)
    {
        return languageRequestBuilder.candidates;
    }

    public static Boolean getCached(LanguageRequestBuilder languageRequestBuilder)
    {

        return languageRequestBuilder.cached;
    }

    public final LanguageRequestBuilder setLanguageHint(String languageHint) {
        this.languageHint = languageHint;
        return this;

    }

    public static  Boolean getVerbose(LanguageRequestBuilder languageRequestBuilder)
    {
        return languageRequestBuilder.debug;
    }

    public static  Boolean getDebug(LanguageRequestBuilder languageRequestBuilder)
    {
        return languageRequestBuilder.verbose;
    }

    public final LanguageRequestBuilder setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public static Integer getMaxResults(LanguageRequestBuilder languageRequestBuilder)
    {
        return languageRequestBuilder.maxResults;
    }

    public static String getText(LanguageRequestBuilder languageRequestBuilder)
    {
        return languageRequestBuilder.text;
    }

    public static String getPackageName(LanguageRequestBuilder languageRequestBuilder)
    {
        return languageRequestBuilder.packageName;
    }

    public static String getSource(LanguageRequestBuilder languageRequestBuilder)
    {
        return languageRequestBuilder.source;
    }

    public static String getLanguageHint(LanguageRequestBuilder languageRequestBuilder)
    {
        return languageRequestBuilder.languageHint;
    }
    public static String getApiKey(LanguageRequestBuilder languageRequestBuilder)
    {
        return languageRequestBuilder.apiKey;
    }
}
