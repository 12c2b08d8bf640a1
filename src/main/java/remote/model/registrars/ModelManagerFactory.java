package remote.model.registrars;

import vellebex.internal.CommonModelComponent;
import model.remote.download.ConnectionPool;
import remote.model.platform.components.ComponentContainer;
import remote.model.platform.components.ComponentProvider;

public final class ModelManagerFactory
  implements ComponentProvider
{
  public static final ModelManagerFactory INSTANCE = new ModelManagerFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    // Reads CommonModelComponent from the container, so that component must resolve before a
    // ConnectionPool can be built.
    return new ConnectionPool((CommonModelComponent)paramComponentContainer.get(CommonModelComponent.class));
  }
}
