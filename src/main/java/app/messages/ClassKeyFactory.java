package app.messages;

import vellebex.internal.ModelPreferences;
import platform.components.ComponentContainer;
import platform.components.ComponentProvider;
import platform.components.ComponentSpec;

public final class ClassKeyFactory implements ComponentProvider {
    public static final ComponentProvider INSTANCE = new ClassKeyFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        ComponentSpec<?> component = EventSubscriptionRegistrar.COMPONENT;
        return new EventSubscriptionFactory(componentContainer.get(TranslationRequester.class), componentContainer.get(ModelPreferences.class), null);
    }
}
