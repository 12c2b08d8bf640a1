/*
 * Component factory that assembles TranslatorImpl.Factory, which TranslatorProvider later asks for
 * a Translator. It takes the TranslateJniFactory, MetricsLoggerFactory, ModelFileManager,
 * RemoteModelSetFactory, ResponseHandler and CloseGuard factory directly from the container.
 */
package translate.api;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import vellebex.internal.RemoteModelSetFactory;
import vellebex.internal.CloseGuard;
import app.download.core.MetricsLoggerFactory;
import app.download.core.ResponseHandler;
import app.download.core.ModelFileManager;
import app.download.core.TaskRegistry;
import app.download.core.TranslateJniFactory;
import com.google.mlkit.nl.translate.TranslatorImpl;

public final class TranslatorImplFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new TranslatorImplFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// TaskRegistry alone is wrapped in a Provider, so it is resolved when that provider's get
		// is called, not while this factory runs.
		return new TranslatorImpl.Factory(container.getProvider(TaskRegistry.class), container.get(TranslateJniFactory.class), container.get(MetricsLoggerFactory.class), container.get(ModelFileManager.class), container.get(RemoteModelSetFactory.class), container.get(ResponseHandler.class), container.get(CloseGuard.CloseGuardFactory.class));
	}
}
