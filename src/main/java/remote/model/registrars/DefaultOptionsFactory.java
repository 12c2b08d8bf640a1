/*
 * Stateless component factory that ignores the container and returns whatever
 * ModelDefaults.create() produces, so it depends on no other component.
 */
package remote.model.registrars;

import vellebex.internal.ModelDefaults;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class DefaultOptionsFactory
  implements ComponentFactory
{
  public static final DefaultOptionsFactory INSTANCE = new DefaultOptionsFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    return ModelDefaults.create();
  }
}
