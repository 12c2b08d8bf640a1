package translate.api;

import android.content.Context;

import app.sdk.di.components.ComponentContainer;
import app.sdk.di.components.ComponentProvider;
import model.remote.download.BaseModelCleaner;
import model.remote.download.ConnectionPool;
import app.download.core.ResponseHandler;

public final class ModelManagerFactory implements ComponentProvider
{
	public static final ComponentProvider INSTANCE = new ModelManagerFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		BaseModelCleaner cleaner = new ResponseHandler(container.get(Context.class), container.get(ConnectionPool.class));
		// Cleanup runs every time this factory creates a handler, and always before any caller
		// receives it.
		cleaner.cleanUp();
		return cleaner;
	}
}
