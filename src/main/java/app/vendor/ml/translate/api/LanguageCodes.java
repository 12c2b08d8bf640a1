package app.vendor.ml.translate.api;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The languages the on-device translator knows, by their two-letter codes. */
public final class LanguageCodes {
    private static final Set<String> CODES = new HashSet<>(Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
            "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
            "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
            "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"));

    private LanguageCodes() {}

    /** The translator's code for a BCP-47 tag such as "zh-Hant" or "iw", or null if it has none. */
    public static String fromTag(String languageTag) {
        if (languageTag == null) {
            return null;
        }
        String language = Locale.forLanguageTag(languageTag).getLanguage();
        if ("iw".equals(language)) {
            language = "he";
        } else if ("in".equals(language)) {
            language = "id";
        } else if ("fil".equals(language)) {
            language = "tl";
        } else if ("nb".equals(language)) {
            language = "no";
        }
        return CODES.contains(language) ? language : null;
    }
}
