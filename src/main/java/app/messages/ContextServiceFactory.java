/*
 * Firebase component factory exposed as a shared INSTANCE. Each create call pulls the Context and
 * AppKey from the component container and builds a new InstallationIdManager from them.
 */
package app.messages;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ContextServiceFactory implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new ContextServiceFactory();

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return new InstallationIdManager(componentContainer.get(Context.class), componentContainer.get(AppKey.class));
    }
}
