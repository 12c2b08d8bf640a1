/*
 * Component factory that creates a ContextService from the Context held in the Firebase component
 * container, exposed as a single shared INSTANCE.
 */
package app.messages;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ContextServiceFactory2 implements ComponentFactory {
  public static final ComponentFactory INSTANCE =
      new ContextServiceFactory2();

  @Override
  public final Object create(ComponentContainer componentContainer) {
    return new ContextService(componentContainer.get(Context.class));
  }
}
