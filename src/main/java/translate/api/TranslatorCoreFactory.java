/*
 * Component factory that builds a DownloadTaskFactory from six container dependencies:
 * CommonModelComponent, the Android Context, MetricsLoggerFactory, ModelFileManager,
 * ConnectionPool and ModelPreferences. TranslateConfigFactory passes this DownloadTaskFactory,
 * together with a Backoff, into a TaskRegistry.
 */
package translate.api;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import vellebex.internal.CommonModelComponent;
import vellebex.internal.ModelPreferences;
import model.remote.download.ConnectionPool;
import app.download.core.DownloadTaskFactory;
import app.download.core.MetricsLoggerFactory;
import app.download.core.ModelFileManager;

public final class TranslatorCoreFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new TranslatorCoreFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// Each get resolves eagerly while create runs, unlike a Provider.
		return new DownloadTaskFactory(container.get(CommonModelComponent.class), container.get(Context.class), container.get(MetricsLoggerFactory.class), container.get(ModelFileManager.class), container.get(ConnectionPool.class), container.get(ModelPreferences.class));
	}
}
