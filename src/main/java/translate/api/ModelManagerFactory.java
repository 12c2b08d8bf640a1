/*
 * Component factory that builds a ResponseHandler from the container's Context and ConnectionPool,
 * then runs its cleanUp once before handing it out.
 */
package translate.api;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import model.remote.download.BaseModelCleaner;
import model.remote.download.ConnectionPool;
import app.download.core.ResponseHandler;

public final class ModelManagerFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new ModelManagerFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		BaseModelCleaner cleaner = new ResponseHandler(container.get(Context.class), container.get(ConnectionPool.class));
		// cleanUp runs at creation time, so whoever receives this component gets one on which it
		// has already run.
		cleaner.cleanUp();
		return cleaner;
	}
}
