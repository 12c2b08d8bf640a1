/*
 * Shared, stateless factory that builds a new LanguageIdentifierImpl.Factory from the container's
 * MediaEngine and RemoteModelSetFactory.
 */
package app.languageid.api.components;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

import vellebex.internal.RemoteModelSetFactory;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

public final class ImplComponentFactory implements ComponentFactory {
    public static final ImplComponentFactory INSTANCE;

    static {
        INSTANCE = new ImplComponentFactory();
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Both dependencies are looked up in the container, so each must be registered there
        // before create runs.
        return new LanguageIdentifierImpl.Factory(
                container.get(MediaEngine.class),
                container.get(RemoteModelSetFactory.class));
    }
}
