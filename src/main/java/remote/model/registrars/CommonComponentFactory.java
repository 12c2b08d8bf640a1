package remote.model.registrars;

import vellebex.internal.ModelDefaults;
import vellebex.internal.CloseGuard;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class CommonComponentFactory
  implements ComponentFactory
{
  public static final CommonComponentFactory INSTANCE = new CommonComponentFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    // The cast assumes the container's ModelDefaults lookup returns that type; the close-guard factory
    // is built around it.
    return new CloseGuard.CloseGuardFactory(paramComponentContainer.get(ModelDefaults.class));
  }
}
