package translate.api;

import app.vendor.ml.translate.api.LanguageCodes;

/** Maps a language of the options to the code the translation engine is opened with. */
public final class StringMapper {
    private StringMapper() {}

    public static String toCode(String language) {
        String code = LanguageCodes.fromTag(language);
        return code != null ? code : language;
    }
}
