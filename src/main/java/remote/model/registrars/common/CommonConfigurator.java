/*
 * Constructing it looks up the ModelManagerRegistry entry named "common"; the component argument
 * is not stored.
 */
package remote.model.registrars.common;

import vellebex.internal.CommonModelComponent;
import app.ads.config.model.ModelManagerRegistry;

public final class CommonConfigurator
{
  public CommonConfigurator(CommonModelComponent paramCommonModelComponent)
  {
    ModelManagerRegistry.getInstanceByName("common");
  }
}
