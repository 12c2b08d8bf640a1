/*
 * Maps each RemoteModel subclass to a provider. The map is filled once at construction from a set
 * of ComponentEntry pairs that ModelSetFactory gathers from the component container.
 */
package remote.model.base;

import com.google.firebase.inject.Provider;

import androidx.annotation.RecentlyNonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ModelRegistry
{
  public final Map<Class<? extends RemoteModel>, Provider<?>> factories = new HashMap();

  public ModelRegistry(@RecentlyNonNull Set<ComponentEntry> entries)
  {
    Iterator localIterator = entries.iterator();
    while (localIterator.hasNext())
    {
      ComponentEntry localComponentEntry = (ComponentEntry)localIterator.next();
      Map localMap = this.factories;
      Class localClass = localComponentEntry.getModelClass();
      Provider localModelFactory = localComponentEntry.getFactory();
      // When two entries share a class, the one iterated later replaces the earlier, so which
      // provider wins depends on the set's iteration order.
      localMap.put(localClass, localModelFactory);
    }
  }

  /**
   * Immutable pairing of one model class with the provider registered for it, such as the entry
   * RegistrationFactory creates.
   */
  public static class ComponentEntry
  {
    public final Class<? extends RemoteModel> modelClass;
    public final Provider<?> factory;

    public <RemoteT extends RemoteModel> ComponentEntry(@RecentlyNonNull Class<RemoteT> modelClass, @RecentlyNonNull Provider<?> factory)
    {
      this.modelClass = modelClass;
      this.factory = factory;
    }

    public final Provider<?> getFactory()
    {
      return this.factory;
    }

    public final Class<? extends RemoteModel> getModelClass()
    {
      return this.modelClass;
    }
  }
}
