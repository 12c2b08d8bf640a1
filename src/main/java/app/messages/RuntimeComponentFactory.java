/*
 * Firebase ComponentFactory shared through one static instance. It builds a TranslationRequester
 * from the Context, ModelPreferences and ResultCallback2 components that the container supplies.
 */
package app.messages;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import vellebex.internal.ModelPreferences;

public final class RuntimeComponentFactory implements ComponentFactory {
    public static final ComponentFactory instance = new RuntimeComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Every create call looks up all three dependencies again and returns a new requester.
        return new TranslationRequester(componentContainer.get(Context.class), componentContainer.get(ModelPreferences.class), componentContainer.get(ResultCallback2.class));
    }
}
