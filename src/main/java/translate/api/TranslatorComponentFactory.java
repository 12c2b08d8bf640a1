/*
 * Component factory that builds a TranslateJniFactory from the container's ModelFileManager,
 * ConnectionPool and MetricsLoggerFactory. The result is one of the dependencies that
 * TranslatorImplFactory resolves for TranslatorImpl.Factory.
 */
package translate.api;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import model.remote.download.ConnectionPool;
import app.download.core.MetricsLoggerFactory;
import app.download.core.ModelFileManager;
import app.download.core.TranslateJniFactory;

public final class TranslatorComponentFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new TranslatorComponentFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		return new TranslateJniFactory(container.get(ModelFileManager.class), container.get(ConnectionPool.class), container.get(MetricsLoggerFactory.class));
	}
}
