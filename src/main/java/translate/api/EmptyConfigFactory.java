/*
 * Component factory that ignores its container and returns a Backoff with no dependencies, exposed
 * through the shared INSTANCE.
 */
package translate.api;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.download.core.Backoff;

public final class EmptyConfigFactory implements ComponentFactory
{
	public static final ComponentFactory INSTANCE = new EmptyConfigFactory();
	
	@Override
	public final Object create(ComponentContainer container)
	{
		// Each call builds a new Backoff, and the container argument is never read.
		return new Backoff();
	}
}
