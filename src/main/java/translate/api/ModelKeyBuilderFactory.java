/*
 * Component factory that resolves RemoteConfigFetcher from the container and returns a new
 * ClientStringMapper built on it on each create call.
 */
package translate.api;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.download.core.ClientStringMapper;
import app.messages.RemoteConfigFetcher;

public final class ModelKeyBuilderFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new ModelKeyBuilderFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		return new ClientStringMapper(container.get(RemoteConfigFetcher.class));
	}
}
