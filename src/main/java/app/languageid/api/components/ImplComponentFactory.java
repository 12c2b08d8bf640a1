package app.languageid.api.components;

import com.google.firebase.encoders.ObjectEncoder;
import app.component.ComponentProvider;
import app.component.DependencyContainer;

import vellebex.internal.RemoteModelSetFactory;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

public final class ImplComponentFactory implements ComponentProvider {
    public static final ImplComponentFactory INSTANCE;

    static {
        INSTANCE = new ImplComponentFactory();
    }

    @Override
    public final Object create(DependencyContainer container) {
        // Both dependencies must be resolvable from the container; MediaEngine is the type
        // ContextComponentFactory creates.
        return new LanguageIdentifierImpl.OooO00o(
                container.get(ObjectEncoder.class),
                container.get(RemoteModelSetFactory.class));
    }
}
