package translate.api;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import model.remote.download.ConnectionPool;
import app.download.core.MetricsLoggerFactory;
import app.sdk.ml.language.translate.internal.ModelInfoProvider;
import app.download.core.TaskListener;
import app.messages.RemoteConfigFetcher;

public final class TranslatorComponentBuilderFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new TranslatorComponentBuilderFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// TaskListener combines remote config, model info, metrics logging and the connection
		// pool. Each comes from the container, so all four must be registered.
		return new TaskListener(container.get(RemoteConfigFetcher.class), container.get(ModelInfoProvider.class), container.get(MetricsLoggerFactory.class), container.get(ConnectionPool.class));
	}
}
