/*
 * Component factory that builds a ModelFileManager from the RemoteConfigFetcher, StringMapper,
 * MetricsLoggerFactory and ConnectionPool it resolves from the container. That ModelFileManager is
 * in turn taken by the TranslateJniFactory, DownloadTaskFactory and TranslatorImpl.Factory built
 * by other factories in this package.
 */
package translate.api;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import model.remote.download.ConnectionPool;
import app.download.core.MetricsLoggerFactory;
import app.download.core.StringMapper;
import app.download.core.ModelFileManager;
import app.messages.RemoteConfigFetcher;

public final class TranslatorComponentBuilderFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new TranslatorComponentBuilderFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		return new ModelFileManager(container.get(RemoteConfigFetcher.class), container.get(StringMapper.class), container.get(MetricsLoggerFactory.class), container.get(ConnectionPool.class));
	}
}
