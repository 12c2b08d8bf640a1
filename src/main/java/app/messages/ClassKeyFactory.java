/*
 * Firebase component factory that builds an EventSubscriptionFactory, taking its
 * TranslationRequester and ModelPreferences dependencies from the container given to create and
 * passing null as the third argument; one shared stateless instance is exposed as INSTANCE.
 */
package app.messages;

import vellebex.internal.ModelPreferences;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Component;

public final class ClassKeyFactory implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new ClassKeyFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        Component<?> component = EventSubscriptionRegistrar.COMPONENT;
        return new EventSubscriptionFactory(componentContainer.get(TranslationRequester.class), componentContainer.get(ModelPreferences.class), null);
    }
}
