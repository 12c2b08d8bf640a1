/*
 * Stateless component factory whose shared INSTANCE builds a CommonConfigurator from the
 * CommonModelComponent resolved from the container at creation time.
 */
package remote.model.registrars;

import vellebex.internal.CommonModelComponent;
import remote.model.registrars.common.CommonConfigurator;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class CommonModelFactory
  implements ComponentFactory
{
  public static final CommonModelFactory INSTANCE = new CommonModelFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    return new CommonConfigurator(paramComponentContainer.get(CommonModelComponent.class));
  }
}
