package translate.api;

import app.sdk.di.components.ComponentContainer;
import app.sdk.di.components.ComponentProvider;
import app.download.core.Backoff;

public final class EmptyConfigFactory implements ComponentProvider
{
	public static final ComponentProvider INSTANCE = new EmptyConfigFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// Backoff needs no dependencies, so each create call returns a new default instance.
		return new Backoff();
	}
}
