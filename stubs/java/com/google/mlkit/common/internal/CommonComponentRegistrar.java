// Stand-in for ML Kit's common component registrar (com.google.mlkit.common.internal, not served
// by Maven Central): registers the shared components through the project's component factories.
package com.google.mlkit.common.internal;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Arrays;
import java.util.List;

import model.remote.download.ConnectionPool;
import remote.model.base.ModelRegistry;
import remote.model.registrars.CommonComponentFactory;
import remote.model.registrars.CommonModelFactory;
import remote.model.registrars.DefaultOptionsFactory;
import remote.model.registrars.LocalModelFactory;
import remote.model.registrars.ModelManagerFactory;
import remote.model.registrars.ModelSetBuilderFactory;
import remote.model.registrars.ModelSetFactory;
import remote.model.registrars.RegistrationFactory;
import remote.model.registrars.common.CommonConfigurator;
import vellebex.internal.CloseGuard;
import vellebex.internal.CommonModelComponent;
import vellebex.internal.LocalModelFactoryImpl;
import vellebex.internal.ModelDefaults;
import vellebex.internal.ModelPreferences;
import vellebex.internal.RemoteModelSetFactory;

public final class CommonComponentRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Arrays.asList(
                ModelPreferences.COMPONENT,
                Component.builder(ConnectionPool.class)
                        .add(Dependency.required(CommonModelComponent.class))
                        .factory(ModelManagerFactory.INSTANCE).build(),
                Component.builder(ModelDefaults.class).factory(DefaultOptionsFactory.INSTANCE).build(),
                Component.builder(CloseGuard.CloseGuardFactory.class)
                        .add(Dependency.required(ModelDefaults.class))
                        .factory(CommonComponentFactory.INSTANCE).build(),
                Component.builder(ModelRegistry.class)
                        .add(Dependency.setOf(ModelRegistry.ComponentEntry.class))
                        .factory(ModelSetFactory.INSTANCE).build(),
                Component.builder(CommonConfigurator.class)
                        .add(Dependency.required(CommonModelComponent.class))
                        .factory(CommonModelFactory.INSTANCE).build(),
                Component.intoSetBuilder(ModelRegistry.ComponentEntry.class)
                        .add(Dependency.requiredProvider(CommonConfigurator.class))
                        .factory(RegistrationFactory.INSTANCE).build(),
                Component.builder(LocalModelFactoryImpl.class).factory(LocalModelFactory.INSTANCE).build(),
                Component.builder(RemoteModelSetFactory.class)
                        .add(Dependency.requiredProvider(LocalModelFactoryImpl.class))
                        .factory(ModelSetBuilderFactory.INSTANCE).build());
    }
}
