// Stand-in for ML Kit's native language identifier (a JNI model): tells the language of a text from
// the Unicode scripts of its letters. Text in a Latin script is taken for English; text with no
// letters gives no candidate, which the client reports as undetermined.
package com.google.mlkit.nl.languageid.internal;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LanguageIdentificationJni {
    public List<IdentifiedLanguage> identifyPossibleLanguages(String text, float threshold) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        int letters = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) {
                continue;
            }
            letters++;
            counts.merge(languageOf(Character.UnicodeScript.of(cp)), 1, Integer::sum);
        }
        List<IdentifiedLanguage> result = new ArrayList<>();
        if (counts.containsKey("ja")) {
            // Japanese mixes kana with Han characters: any kana makes the whole text Japanese.
            counts.merge("ja", counts.getOrDefault("zh", 0), Integer::sum);
            counts.remove("zh");
        }
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            float confidence = entry.getValue() / (float) letters;
            if (confidence >= threshold) {
                result.add(new IdentifiedLanguage(entry.getKey(), confidence));
            }
        }
        result.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        return result;
    }

    private static String languageOf(Character.UnicodeScript script) {
        switch (script) {
            case HAN: return "zh";
            case HIRAGANA:
            case KATAKANA: return "ja";
            case HANGUL: return "ko";
            case ARABIC: return "ar";
            case CYRILLIC: return "ru";
            case THAI: return "th";
            case DEVANAGARI: return "hi";
            case GREEK: return "el";
            case HEBREW: return "he";
            default: return "en";
        }
    }
}
