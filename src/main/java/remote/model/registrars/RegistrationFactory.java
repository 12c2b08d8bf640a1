package remote.model.registrars;

import remote.model.base.EmptyRemoteModel;
import remote.model.base.ModelRegistry;
import remote.model.registrars.common.CommonConfigurator;
import remote.model.platform.components.ComponentContainer;
import remote.model.platform.components.ComponentProvider;
import remote.model.platform.providers.ModelFactory;

public final class RegistrationFactory
  implements ComponentProvider
{
  public static final RegistrationFactory INSTANCE;

  static
  {
    RegistrationFactory localRegistrationFactory = new RegistrationFactory();
    INSTANCE = localRegistrationFactory;
  }

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    Class localClass = EmptyRemoteModel.class;
    ModelFactory localModelFactory = paramComponentContainer.getProvider(CommonConfigurator.class);
    // Stores the CommonConfigurator provider, not an instance, under EmptyRemoteModel.
    // ModelRegistry keys by model class, so another entry for EmptyRemoteModel would replace this
    // one.
    return new ModelRegistry.ComponentEntry(localClass, localModelFactory);
  }
}
