// Stand-in for ML Kit's common component registrar (com.google.mlkit.common.internal, not served
// by Maven Central): registers the shared components through the project's component factories.
package com.google.mlkit.common.internal;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Arrays;
import java.util.List;

import remote.model.registrars.LocalModelFactory;
import remote.model.registrars.ModelSetBuilderFactory;
import vellebex.internal.LocalModelFactoryImpl;
import vellebex.internal.RemoteModelSetFactory;

public final class CommonComponentRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Arrays.asList(
                Component.builder(LocalModelFactoryImpl.class).factory(LocalModelFactory.INSTANCE).build(),
                Component.builder(RemoteModelSetFactory.class)
                        .add(Dependency.requiredProvider(LocalModelFactoryImpl.class))
                        .factory(ModelSetBuilderFactory.INSTANCE).build());
    }
}
