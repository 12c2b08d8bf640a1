/*
 * Component factory shared as a singleton; every create call ignores the container and returns a
 * new ConfigStorage.
 */
package app.messages;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class EventFactory implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new EventFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new ConfigStorage();
    }
}
