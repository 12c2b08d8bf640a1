package remote.model.registrars;

import remote.model.base.ModelRegistry;
import remote.model.platform.components.ComponentContainer;
import remote.model.platform.components.ComponentProvider;

public final class ModelSetFactory
  implements ComponentProvider
{
  public static final ModelSetFactory INSTANCE = new ModelSetFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    // Gathers every registered ComponentEntry into one ModelRegistry; an empty set yields a
    // registry with no factories.
    return new ModelRegistry(paramComponentContainer.setOf(ModelRegistry.ComponentEntry.class));
  }
}
