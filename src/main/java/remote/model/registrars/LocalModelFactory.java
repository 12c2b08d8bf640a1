/*
 * Stateless component factory that ignores the container and returns a new LocalModelFactoryImpl
 * on each create call.
 */
package remote.model.registrars;

import vellebex.internal.LocalModelFactoryImpl;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LocalModelFactory
  implements ComponentFactory
{
  public static final LocalModelFactory INSTANCE = new LocalModelFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    return new LocalModelFactoryImpl();
  }
}
