package translate.api;

import app.sdk.di.components.ComponentContainer;
import app.sdk.di.components.ComponentProvider;
import app.download.core.MetricsLoggerFactory;
import app.messages.TranslationRequester;

public final class JniCallableFactory implements ComponentProvider
{
	public static final ComponentProvider INSTANCE = new JniCallableFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// The metrics logger factory depends only on the translation requester from the container.
		return new MetricsLoggerFactory(container.get(TranslationRequester.class));
	}
}
