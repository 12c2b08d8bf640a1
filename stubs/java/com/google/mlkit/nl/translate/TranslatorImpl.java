// Stand-in for ML Kit's translator (com.google.mlkit.nl.translate.TranslatorImpl, not served by
// Maven Central). The model download is not made: the language pair counts as downloaded at once.
// Translation runs the project's JniTranslateTask over the stand-in TranslateJni made by the
// project's TranslateJniFactory, on the executor the options select. The download scheduler, metrics
// logger, model files, cleaner and close guard it is given are not used.
package com.google.mlkit.nl.translate;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskUtils;

import com.google.firebase.inject.Provider;
import com.google.mlkit.nl.translate.internal.TranslateJni;

import java.util.concurrent.Executor;

import remote.model.base.ModelFlags;
import translate.api.JniTranslateTask;
import translate.api.Translator;
import translate.api.TranslatorOptions;
import vellebex.internal.Memoizer;
import vellebex.internal.RemoteModelSetFactory;

public final class TranslatorImpl implements Translator {
    /** Translations started by all translators. */
    public static int translations;

    private final TranslatorOptions options;
    private final Memoizer jniFactory;
    private final Executor executor;
    private volatile boolean closed;

    TranslatorImpl(TranslatorOptions options, Memoizer jniFactory, Executor executor) {
        this.options = options;
        this.jniFactory = jniFactory;
        this.executor = executor;
    }

    @Override
    public Task<Void> downloadModel(ModelFlags flags) {
        if (closed) {
            return TaskUtils.forException(new IllegalStateException("Translator has been closed"));
        }
        return TaskUtils.forResult(null);
    }

    @Override
    public Task<String> translate(String text) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        translations++;
        executor.execute(() -> {
            try {
                if (closed) {
                    throw new IllegalStateException("Translator has been closed");
                }
                TranslateJni jni = (TranslateJni) jniFactory.get(options);
                source.setResult((String) new JniTranslateTask(jni, text).call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public void close() {
        closed = true;
    }

    public static final class Factory {
        private final Memoizer jniFactory;
        private final RemoteModelSetFactory executorSelector;

        public Factory(Provider<?> downloads, Memoizer jniFactory, Object metricsLoggers, Object files,
                RemoteModelSetFactory executorSelector, Object cleaner, Object closeGuards) {
            this.jniFactory = jniFactory;
            this.executorSelector = executorSelector;
        }

        public Translator create(TranslatorOptions options) {
            return new TranslatorImpl(options, jniFactory, executorSelector.select(options.getExecutor()));
        }
    }
}
