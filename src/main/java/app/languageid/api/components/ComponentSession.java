package app.languageid.api.components;

import app.language.model.ModelLogger;
import app.language.model.ModelSource;
import app.language.model.RequestHolder;
import app.language.model.ValueHolder;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

/**
 * Holds the arguments for one LanguageIdentifierImpl.createLogEvent call so they can be captured now and
 * passed on later.
 */
public final class ComponentSession {
    public final LanguageIdentifierImpl languageIdentifier;
    public final long time;
    public final boolean flag;
    public final ModelSource modelSource;
    public final RequestHolder requestHolder;
    public final ValueHolder valueHolder;

    public ComponentSession(LanguageIdentifierImpl languageIdentifierImpl, long time, boolean flag, ModelSource modelLoader, RequestHolder resultCallback, ValueHolder errorHandler) {
        this.languageIdentifier = languageIdentifierImpl;
        this.time = time;
        this.flag = flag;
        this.modelSource = modelLoader;
        this.requestHolder = resultCallback;
        this.valueHolder = errorHandler;
    }

    public final ModelLogger createSession() {
        LanguageIdentifierImpl impl = this.languageIdentifier;
        // Argument order must match createLogEvent's parameters; every call passes the same captured
        // values again.
        return impl.createLogEvent(
                this.time,
                this.flag,
                this.modelSource,
                this.requestHolder,
                this.valueHolder);
    }
}
