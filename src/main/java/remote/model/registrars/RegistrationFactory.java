/*
 * Component factory that contributes one ModelRegistry.ComponentEntry, keyed by EmptyRemoteModel,
 * which ModelSetFactory's setOf lookup gathers into the registry.
 */
package remote.model.registrars;

import remote.model.base.EmptyRemoteModel;
import remote.model.base.ModelRegistry;
import remote.model.registrars.common.CommonConfigurator;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;

public final class RegistrationFactory
  implements ComponentFactory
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
    // A provider is stored instead of an instance, so the CommonConfigurator is resolved only when
    // the registry entry's factory is asked for it.
    Provider localModelFactory = paramComponentContainer.getProvider(CommonConfigurator.class);
    return new ModelRegistry.ComponentEntry(localClass, localModelFactory);
  }
}
