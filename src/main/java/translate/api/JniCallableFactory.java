/*
 * Component factory that resolves the TranslationRequester from the container and wraps it in a
 * new MetricsLoggerFactory on each create call.
 */
package translate.api;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.download.core.MetricsLoggerFactory;
import app.messages.TranslationRequester;

public final class JniCallableFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new JniCallableFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		return new MetricsLoggerFactory(container.get(TranslationRequester.class));
	}
}
