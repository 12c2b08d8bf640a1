package app.messages;

import android.content.Context;
import app.sdk.support.components.ComponentContainer;
import app.sdk.support.components.ComponentProvider;

public final class ContextBoundFactory implements ComponentProvider {
    public static final ComponentProvider INSTANCE = new ContextBoundFactory();

    @Override
    public final Object create(ComponentContainer c) {
        return new ContextBoundService(c.get(Context.class));
    }
}
