/*
 * The empty ImmutableSet, shared as EMPTY: its size is 0, and both iterators come from an empty
 * Iterators.forArray, so hasNext is false from the start.
 */
package app.messages;

import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

/** The set with no elements. */
public final class EmptyImmutableSet extends ImmutableSet<Object> {
  public static final EmptyImmutableSet EMPTY = new EmptyImmutableSet();

  @Override
  public UnmodifiableIterator<Object> immutableIterator() {
    return Iterators.forArray();
  }

  @Override
  public UnmodifiableIterator<Object> iterator() {
    return immutableIterator();
  }

  @Override
  public int size() {
    return 0;
  }
}
