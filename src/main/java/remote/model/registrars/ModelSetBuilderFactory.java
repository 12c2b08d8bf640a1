/*
 * Component factory that gives RemoteModelSetFactory a provider for LocalModelFactoryImpl rather
 * than an instance, so that dependency is resolved only when the provider is asked for it.
 */
package remote.model.registrars;

import vellebex.internal.LocalModelFactoryImpl;
import vellebex.internal.RemoteModelSetFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ModelSetBuilderFactory
  implements ComponentFactory
{
  public static final ModelSetBuilderFactory INSTANCE = new ModelSetBuilderFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    return new RemoteModelSetFactory(paramComponentContainer.getProvider(LocalModelFactoryImpl.class));
  }
}
