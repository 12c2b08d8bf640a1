package translate.api;

import app.sdk.di.components.ComponentContainer;
import app.sdk.di.components.ComponentProvider;
import model.remote.download.ConnectionPool;
import app.download.core.MetricsLoggerFactory;
import app.download.core.TaskListener;
import app.download.core.TranslateJniFactory;

public final class TranslatorComponentFactory implements ComponentProvider
{
	public static final ComponentProvider INSTANCE = new TranslatorComponentFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// The JNI factory needs the task listener, the connection pool and the metrics logger
		// factory. All three must be registered before it is resolved.
		return new TranslateJniFactory(container.get(TaskListener.class), container.get(ConnectionPool.class), container.get(MetricsLoggerFactory.class));
	}
}
