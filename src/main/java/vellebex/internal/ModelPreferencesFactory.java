/*
 * Creates ModelPreferences from the Context in the component container. INSTANCE is the factory
 * that the ModelPreferences component is built with.
 */
package vellebex.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import android.content.Context;


public final class ModelPreferencesFactory implements ComponentFactory {
    public static final ModelPreferencesFactory INSTANCE = new ModelPreferencesFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new ModelPreferences(container.get(Context.class));
    }
}
