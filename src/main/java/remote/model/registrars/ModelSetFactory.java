/*
 * Component factory that collects every ModelRegistry.ComponentEntry registered in the container
 * through setOf and builds a ModelRegistry from them.
 */
package remote.model.registrars;

import remote.model.base.ModelRegistry;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ModelSetFactory
  implements ComponentFactory
{
  public static final ModelSetFactory INSTANCE = new ModelSetFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    return new ModelRegistry(paramComponentContainer.setOf(ModelRegistry.ComponentEntry.class));
  }
}
