package translate.api;

import app.sdk.di.components.ComponentContainer;
import app.sdk.di.components.ComponentProvider;
import remote.model.base.ModelRegistry;
import app.download.core.RequestStarter;

public final class ModelKeyFactory implements ComponentProvider
{
	public static final ComponentProvider INSTANCE = new ModelKeyFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// Passes a provider rather than an instance, so RequestStarter is not resolved while this
		// entry is created.
		return new ModelRegistry.Entry(TranslateModelKey.class, container.getProvider(RequestStarter.class));
	}
}
