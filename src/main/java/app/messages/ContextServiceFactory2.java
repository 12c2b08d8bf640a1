package app.messages;

import android.content.Context;
import app.components.ServiceContainer;
import app.components.ServiceFactory;

public final class ContextServiceFactory2 implements ServiceFactory {
  public static final ServiceFactory INSTANCE =
      new ContextServiceFactory2();

  @Override
  public final Object create(ServiceContainer componentContainer) {
    return new ContextService(componentContainer.get(Context.class));
  }
}
