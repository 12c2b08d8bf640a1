package translate.api;

import app.sdk.di.components.ComponentContainer;
import app.sdk.di.components.ComponentProvider;
import vellebex.internal.RemoteModelSetFactory;
import app.sdk.ml.common.core.shared.SharedComponent;
import app.download.core.MetricsLoggerFactory;
import app.download.core.ResponseHandler;
import app.download.core.TaskListener;
import app.download.core.TaskRegistry;
import app.download.core.TranslateJniFactory;
import com.google.mlkit.nl.translate.TranslatorImpl;

public final class TranslatorImplFactory implements ComponentProvider
{
	public static final ComponentProvider INSTANCE = new TranslatorImplFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// TaskRegistry is passed as a provider, so it is not resolved here. The other six
		// dependencies are fetched immediately and must already be registered.
		return new TranslatorImpl.OooO00o(container.getProvider(TaskRegistry.class), container.get(TranslateJniFactory.class), container.get(MetricsLoggerFactory.class), container.get(TaskListener.class), container.get(RemoteModelSetFactory.class), container.get(ResponseHandler.class), container.get(SharedComponent.class));
	}
}
