/*
 * Stateless component factory that resolves CommonModelComponent from the container and wraps it
 * in a new ConnectionPool, so that component must be available to the container.
 */
package remote.model.registrars;

import vellebex.internal.CommonModelComponent;
import model.remote.download.ConnectionPool;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ModelManagerFactory
  implements ComponentFactory
{
  public static final ModelManagerFactory INSTANCE = new ModelManagerFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    return new ConnectionPool(paramComponentContainer.get(CommonModelComponent.class));
  }
}
