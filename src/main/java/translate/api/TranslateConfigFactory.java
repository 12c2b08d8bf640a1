/*
 * Component factory that returns a new TaskRegistry built from the Backoff and DownloadTaskFactory
 * the container resolves. In this package, EmptyConfigFactory creates a Backoff and
 * TranslatorCoreFactory creates a DownloadTaskFactory.
 */
package translate.api;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.download.core.Backoff;
import app.download.core.DownloadTaskFactory;
import app.download.core.TaskRegistry;

public final class TranslateConfigFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new TranslateConfigFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		return new TaskRegistry(container.get(Backoff.class), container.get(DownloadTaskFactory.class));
	}
}
