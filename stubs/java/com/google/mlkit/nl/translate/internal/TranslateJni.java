// Stand-in for ML Kit's native translation engine (com.google.mlkit.nl.translate.internal.TranslateJni,
// a JNI library): no model is loaded, so the model files, metrics logger and paths it is opened with
// are not used; a text is "translated" by marking it with the target language, so a caller sees which
// engine and language pair answered. An empty text fails as the engine does.
package com.google.mlkit.nl.translate.internal;

import app.download.core.TranslateException;

public final class TranslateJni {
    /** Error code of a text the engine cannot translate. */
    public static final int ERROR_EMPTY_TEXT = 3;

    private final String source;
    private final String target;
    private boolean closed;

    public TranslateJni(Object files, Object metricsLogger, Object paths,
            String source, String target) {
        this.source = source;
        this.target = target;
    }

    public String translate(String text) throws TranslateException {
        if (closed || text == null || text.trim().isEmpty()) {
            throw new TranslateException(ERROR_EMPTY_TEXT, null);
        }
        if (source.equals(target)) {
            return text;
        }
        return "[" + target + "] " + text;
    }

    /** Fails unless the pair is the one this engine was opened for. */
    public void checkLanguages(String source, String target) {
        if (!this.source.equals(source) || !this.target.equals(target)) {
            throw new IllegalArgumentException("Engine is open for " + this.source + "->" + this.target);
        }
    }

    public void close() {
        closed = true;
    }
}
