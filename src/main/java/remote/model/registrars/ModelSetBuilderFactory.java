package remote.model.registrars;

import vellebex.internal.LocalModelFactoryImpl;
import vellebex.internal.RemoteModelSetFactory;
import remote.model.platform.components.ComponentContainer;
import remote.model.platform.components.ComponentProvider;

public final class ModelSetBuilderFactory
  implements ComponentProvider
{
  public static final ModelSetBuilderFactory INSTANCE = new ModelSetBuilderFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    // Passes the provider for LocalModelFactoryImpl, not a built instance, to
    // RemoteModelSetFactory.
    return new RemoteModelSetFactory(paramComponentContainer.getProvider(LocalModelFactoryImpl.class));
  }
}
