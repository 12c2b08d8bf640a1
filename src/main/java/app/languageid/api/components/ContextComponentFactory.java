/*
 * Shared, stateless factory that builds a new MediaEngine from the Context held in the component
 * container each time create is called.
 */
package app.languageid.api.components;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

import android.content.Context;

public final class ContextComponentFactory implements ComponentFactory {
    public static final ContextComponentFactory INSTANCE;

    static {
        INSTANCE = new ContextComponentFactory();
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new MediaEngine(container.get(Context.class));
    }
}
