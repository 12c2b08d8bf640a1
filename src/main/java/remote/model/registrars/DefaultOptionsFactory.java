package remote.model.registrars;

import vellebex.internal.ModelDefaults;
import remote.model.platform.components.ComponentContainer;
import remote.model.platform.components.ComponentProvider;

public final class DefaultOptionsFactory
  implements ComponentProvider
{
  public static final DefaultOptionsFactory INSTANCE = new DefaultOptionsFactory();

  @Override
  public final Object create(ComponentContainer paramComponentContainer)
  {
    // Ignores the container and returns ModelDefaults.defaults(), so nothing else must resolve
    // first.
    return ModelDefaults.defaults();
  }
}
