/*
 * Component factory that builds a RequestStarter from the TranslationRequester, TaskRegistry and
 * ResponseHandler it resolves from the container. ModelKeyFactory reaches this RequestStarter
 * lazily, through a Provider.
 */
package translate.api;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.download.core.RequestStarter;
import app.download.core.ResponseHandler;
import app.download.core.TaskRegistry;
import app.messages.TranslationRequester;

public final class TranslatorOptionsFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new TranslatorOptionsFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		return new RequestStarter(container.get(TranslationRequester.class), container.get(TaskRegistry.class), container.get(ResponseHandler.class));
	}
}
