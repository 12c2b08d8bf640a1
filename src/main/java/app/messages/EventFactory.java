package app.messages;

import app.components.ComponentContainer;
import app.components.ComponentProvider;

public final class EventFactory implements ComponentProvider {
    public static final ComponentProvider INSTANCE = new EventFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new EventClient();
    }
}
