/*
 * Component factory that builds a ModelRegistry.ComponentEntry pairing TranslateModelKey.class
 * with a Provider for RequestStarter.
 */
package translate.api;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import remote.model.base.ModelRegistry;
import app.download.core.RequestStarter;

public final class ModelKeyFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new ModelKeyFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// getProvider defers resolving RequestStarter until the provider's get is called, unlike
		// container.get, which resolves immediately.
		return new ModelRegistry.ComponentEntry(TranslateModelKey.class, container.getProvider(RequestStarter.class));
	}
}
