// Stand-in for ML Kit's language-identification component registrar (not served by Maven Central):
// registers the project's language-identification component factories.
package com.google.mlkit.nl.languageid.internal;

import android.content.Context;

import app.languageid.api.components.ContextComponentFactory;
import app.languageid.api.components.ImplComponentFactory;
import app.languageid.api.components.MediaEngine;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Arrays;
import java.util.List;

import vellebex.internal.RemoteModelSetFactory;

public final class LanguageIdRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Arrays.asList(
                Component.builder(MediaEngine.class)
                        .add(Dependency.required(Context.class))
                        .factory(ContextComponentFactory.INSTANCE).build(),
                Component.builder(LanguageIdentifierImpl.Factory.class)
                        .add(Dependency.required(MediaEngine.class))
                        .add(Dependency.required(RemoteModelSetFactory.class))
                        .factory(ImplComponentFactory.INSTANCE).build());
    }
}
