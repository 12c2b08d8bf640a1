package remote.model.registrars;

import vellebex.internal.LocalModelFactoryImpl;
import remote.model.platform.components.ComponentContainer;
import remote.model.platform.components.ComponentProvider;

public final class LocalModelFactory
  implements ComponentProvider
{
  public static final LocalModelFactory INSTANCE = new LocalModelFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    // Takes nothing from the container; each call returns a new LocalModelFactoryImpl.
    return new LocalModelFactoryImpl();
  }
}
