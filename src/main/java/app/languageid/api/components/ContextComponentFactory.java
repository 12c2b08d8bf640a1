package app.languageid.api.components;

import com.google.firebase.encoders.ObjectEncoder;
import app.component.ComponentProvider;
import app.component.DependencyContainer;

import android.content.Context;

public final class ContextComponentFactory implements ComponentProvider {
    public static final ContextComponentFactory INSTANCE;

    static {
        INSTANCE = new ContextComponentFactory();
    }

    @Override
    public final Object create(DependencyContainer container) {
        // Needs a Context in the container; each create call builds a separate MediaEngine.
        return new ObjectEncoder(container.get(Context.class));
    }
}
