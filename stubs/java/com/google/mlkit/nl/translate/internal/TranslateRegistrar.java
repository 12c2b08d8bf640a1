// Stand-in for ML Kit's translate component registrar (not served by Maven Central): registers the
// project's translate component factories (translate/api) and the components app/messages declares.
// Two parts come from the library itself: the app key of ML Kit's own Firebase project (blank here,
// as the project's AppKey blanks it) and the Clearcut upload of translate log events, which needs
// Google Play services: this build drops those events.
package com.google.mlkit.nl.translate.internal;

import android.content.Context;

import app.download.core.Backoff;
import app.download.core.DownloadTaskFactory;
import app.download.core.MetricsLoggerFactory;
import app.download.core.ModelFileManager;
import app.download.core.RequestStarter;
import app.download.core.ResponseHandler;
import app.download.core.StringMapper;
import app.download.core.TaskRegistry;
import app.download.core.TranslateJniFactory;
import app.messages.AppKey;
import app.messages.RemoteConfigFetcher;
import app.messages.ResultCallback;
import app.messages.SessionEncoder;
import app.messages.TranslationRequester;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.mlkit.nl.translate.TranslatorImpl;

import java.util.ArrayList;
import java.util.List;

import model.remote.download.ConnectionPool;
import remote.model.base.ModelRegistry;
import translate.api.EmptyConfigFactory;
import translate.api.JniCallableFactory;
import translate.api.ModelKeyBuilderFactory;
import translate.api.ModelKeyFactory;
import translate.api.ModelManagerFactory;
import translate.api.TranslateConfigFactory;
import translate.api.TranslatorComponentBuilderFactory;
import translate.api.TranslatorComponentFactory;
import translate.api.TranslatorCoreFactory;
import translate.api.TranslatorImplFactory;
import translate.api.TranslatorOptionsFactory;
import vellebex.internal.CloseGuard;
import vellebex.internal.CommonModelComponent;
import vellebex.internal.ModelPreferences;
import vellebex.internal.RemoteModelSetFactory;

public final class TranslateRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        List<Component<?>> components = new ArrayList<>(RemoteConfigFetcher.COMPONENT_LIST);
        components.add(Component.of(new AppKey("", "", ""), AppKey.class));
        components.add(Component.builder(ResultCallback.class)
                .factory(container -> (ResultCallback) event -> { }).build());
        components.add(TranslationRequester.CONFIG);
        components.add(SessionEncoder.DESCRIPTOR);
        components.add(Component.builder(Backoff.class).factory(EmptyConfigFactory.INSTANCE).build());
        components.add(Component.builder(MetricsLoggerFactory.class)
                .add(Dependency.required(TranslationRequester.class))
                .factory(JniCallableFactory.INSTANCE).build());
        components.add(Component.builder(StringMapper.class)
                .add(Dependency.required(RemoteConfigFetcher.class))
                .factory(ModelKeyBuilderFactory.INSTANCE).build());
        components.add(Component.builder(ModelFileManager.class)
                .add(Dependency.required(RemoteConfigFetcher.class))
                .add(Dependency.required(StringMapper.class))
                .add(Dependency.required(MetricsLoggerFactory.class))
                .add(Dependency.required(ConnectionPool.class))
                .factory(TranslatorComponentBuilderFactory.INSTANCE).build());
        components.add(Component.builder(TranslateJniFactory.class)
                .add(Dependency.required(ModelFileManager.class))
                .add(Dependency.required(ConnectionPool.class))
                .add(Dependency.required(MetricsLoggerFactory.class))
                .factory(TranslatorComponentFactory.INSTANCE).build());
        components.add(Component.builder(ResponseHandler.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.required(ConnectionPool.class))
                .factory(ModelManagerFactory.INSTANCE).build());
        components.add(Component.builder(DownloadTaskFactory.class)
                .add(Dependency.required(CommonModelComponent.class))
                .add(Dependency.required(Context.class))
                .add(Dependency.required(MetricsLoggerFactory.class))
                .add(Dependency.required(ModelFileManager.class))
                .add(Dependency.required(ConnectionPool.class))
                .add(Dependency.required(ModelPreferences.class))
                .factory(TranslatorCoreFactory.INSTANCE).build());
        components.add(Component.builder(TaskRegistry.class)
                .add(Dependency.required(Backoff.class))
                .add(Dependency.required(DownloadTaskFactory.class))
                .factory(TranslateConfigFactory.INSTANCE).build());
        components.add(Component.builder(RequestStarter.class)
                .add(Dependency.required(TranslationRequester.class))
                .add(Dependency.required(TaskRegistry.class))
                .add(Dependency.required(ResponseHandler.class))
                .factory(TranslatorOptionsFactory.INSTANCE).build());
        components.add(Component.intoSetBuilder(ModelRegistry.ComponentEntry.class)
                .add(Dependency.requiredProvider(RequestStarter.class))
                .factory(ModelKeyFactory.INSTANCE).build());
        components.add(Component.builder(TranslatorImpl.Factory.class)
                .add(Dependency.requiredProvider(TaskRegistry.class))
                .add(Dependency.required(TranslateJniFactory.class))
                .add(Dependency.required(MetricsLoggerFactory.class))
                .add(Dependency.required(ModelFileManager.class))
                .add(Dependency.required(RemoteModelSetFactory.class))
                .add(Dependency.required(ResponseHandler.class))
                .add(Dependency.required(CloseGuard.CloseGuardFactory.class))
                .factory(TranslatorImplFactory.INSTANCE).build());
        return components;
    }
}
