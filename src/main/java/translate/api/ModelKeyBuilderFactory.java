package translate.api;

import app.sdk.di.components.ComponentContainer;
import app.sdk.di.components.ComponentProvider;
import app.download.core.ClientStringMapper;
import app.messages.RemoteConfigFetcher;

public final class ModelKeyBuilderFactory implements ComponentProvider
{
	public static final ComponentProvider INSTANCE = new ModelKeyBuilderFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// ClientStringMapper is built around the remote config fetcher, which must be registered.
		return new ClientStringMapper(container.get(RemoteConfigFetcher.class));
	}
}
