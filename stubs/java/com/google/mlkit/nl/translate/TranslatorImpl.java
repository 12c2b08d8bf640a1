// Stand-in for ML Kit's translator (com.google.mlkit.nl.translate.TranslatorImpl, not served by
// Maven Central). The model download is not made: the language pair counts as downloaded once the
// old-model migration (ResponseHandler) is done. Translation runs the project's JniTranslateTask over
// the stand-in TranslateJni made by the project's TranslateJniFactory, on the executor the options
// select, and each create and translate is logged through the project's TranslateMetricsLogger. The
// download scheduler, model files and close guard it is given are not used.
package com.google.mlkit.nl.translate;

import app.download.core.MetricsLoggerFactory;
import app.download.core.ModelFileManager;
import app.download.core.ResponseHandler;
import app.download.core.TaskRegistry;
import app.download.core.TranslateJniFactory;
import app.download.core.TranslateMetricsLogger;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskUtils;

import com.google.firebase.inject.Provider;
import com.google.mlkit.nl.translate.internal.TranslateJni;

import android.os.SystemClock;

import java.util.concurrent.Executor;

import remote.model.base.ModelFlags;
import translate.api.JniTranslateTask;
import translate.api.Translator;
import translate.api.TranslatorOptions;
import vellebex.internal.CloseGuard;
import vellebex.internal.RemoteModelSetFactory;

public final class TranslatorImpl implements Translator {
    /** Translations started by all translators. */
    public static int translations;

    private final TranslatorOptions options;
    private final TranslateJniFactory jniFactory;
    private final TranslateMetricsLogger metrics;
    private final ResponseHandler migration;
    private final Executor executor;
    private volatile boolean closed;

    TranslatorImpl(TranslatorOptions options, TranslateJniFactory jniFactory, TranslateMetricsLogger metrics,
            ResponseHandler migration, Executor executor) {
        this.options = options;
        this.jniFactory = jniFactory;
        this.metrics = metrics;
        this.migration = migration;
        this.executor = executor;
        metrics.logCreate();
    }

    @Override
    public Task<Void> downloadModel(ModelFlags flags) {
        if (closed) {
            return TaskUtils.forException(new IllegalStateException("Translator has been closed"));
        }
        return migration.handle();
    }

    @Override
    public Task<String> translate(String text) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        translations++;
        long start = SystemClock.elapsedRealtime();
        executor.execute(() -> {
            try {
                if (closed) {
                    throw new IllegalStateException("Translator has been closed");
                }
                TranslateJni jni = (TranslateJni) jniFactory.get(options);
                source.setResult((String) new JniTranslateTask(jni, text).call());
            } catch (Exception e) {
                source.setException(new IllegalStateException("Translation failed", e));
            }
            metrics.logTranslate(text, false, SystemClock.elapsedRealtime() - start, source.getTask());
        });
        return source.getTask();
    }

    @Override
    public void close() {
        closed = true;
    }

    public static final class Factory {
        private final TranslateJniFactory jniFactory;
        private final MetricsLoggerFactory metricsLoggers;
        private final RemoteModelSetFactory executorSelector;
        private final ResponseHandler migration;

        public Factory(Provider<TaskRegistry> downloads, TranslateJniFactory jniFactory,
                MetricsLoggerFactory metricsLoggers, ModelFileManager files,
                RemoteModelSetFactory executorSelector, ResponseHandler migration,
                CloseGuard.CloseGuardFactory closeGuards) {
            this.jniFactory = jniFactory;
            this.metricsLoggers = metricsLoggers;
            this.executorSelector = executorSelector;
            this.migration = migration;
        }

        public Translator create(TranslatorOptions options) {
            return new TranslatorImpl(options, jniFactory, metricsLoggers.createLogger(options.toRequest()),
                    migration, executorSelector.select(options.getExecutor()));
        }
    }
}
