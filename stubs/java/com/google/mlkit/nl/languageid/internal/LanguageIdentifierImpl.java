// Stand-in for ML Kit's language-identification client (com.google.mlkit.nl.languageid.internal.
// LanguageIdentifierImpl, not served by Maven Central). It runs the identification off the main
// thread on the executor the ML Kit options select, through the stand-in native identifier, and
// completes the task with the candidates. It logs nothing.
package com.google.mlkit.nl.languageid.internal;

import app.language.model.ModelLogger;
import app.language.model.ModelSource;
import app.language.model.RequestHolder;
import app.language.model.ResultBuilder;
import app.language.model.ValueHolder;
import app.languageid.api.LanguageIdentifierClient;
import app.languageid.api.LanguageIdentifierOptions;
import app.languageid.api.components.MediaEngine;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import vellebex.internal.RemoteModelSetFactory;

public final class LanguageIdentifierImpl implements LanguageIdentifierClient {
    private final LanguageIdentifierOptions options;
    private final Executor executor;
    private final LanguageIdentificationJni jni = new LanguageIdentificationJni();
    private final AtomicBoolean closed = new AtomicBoolean();

    LanguageIdentifierImpl(LanguageIdentifierOptions options, Executor executor) {
        this.options = options;
        this.executor = executor;
    }

    @Override
    public Task<List<IdentifiedLanguage>> identifyPossibleLanguages(String text) {
        TaskCompletionSource<List<IdentifiedLanguage>> source = new TaskCompletionSource<>();
        Float threshold = options.getConfidenceThreshold();
        executor.execute(() -> {
            if (closed.get()) {
                source.setException(new IllegalStateException("LanguageIdentifier has been closed"));
                return;
            }
            source.setResult(jni.identifyPossibleLanguages(text, threshold != null ? threshold : 0.01f));
        });
        return source.getTask();
    }

    /** The log event of one identification call; this stand-in sends none. */
    public ModelLogger createLogEvent(long latencyMs, boolean isColdCall, ModelSource modelSource,
            RequestHolder languages, ValueHolder error) {
        return ModelLogger.forLogger(new ResultBuilder());
    }

    @Override
    public void close() {
        closed.set(true);
    }

    public static final class Factory {
        private final MediaEngine context;
        private final RemoteModelSetFactory executorSelector;

        public Factory(MediaEngine context, RemoteModelSetFactory executorSelector) {
            this.context = context;
            this.executorSelector = executorSelector;
        }

        public LanguageIdentifierClient create(LanguageIdentifierOptions options) {
            return new LanguageIdentifierImpl(options, executorSelector.select(options.getExecutor()));
        }
    }
}
