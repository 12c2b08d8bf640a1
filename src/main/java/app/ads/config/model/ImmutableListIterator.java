/*
 * Base class for list iterators whose add and set methods always throw
 * UnsupportedOperationException. Guava's UnmodifiableIterator already rejects remove, so
 * subclasses supply only traversal.
 */
package app.ads.config.model;

import com.google.common.collect.UnmodifiableIterator;
import java.util.ListIterator;

public abstract class ImmutableListIterator<E> extends UnmodifiableIterator<E>
    implements ListIterator<E> {
  /**
   * @deprecated Unsupported operation.
   */
  @Deprecated
  @Override
  public final void add(E e) {
    // Declared final so no subclass can re-enable adding.
    throw new UnsupportedOperationException();
  }

  /**
   * @deprecated Unsupported operation.
   */
  @Deprecated
  @Override
  public final void set(E e) {
    // Declared final so no subclass can re-enable replacing elements.
    throw new UnsupportedOperationException();
  }
}
