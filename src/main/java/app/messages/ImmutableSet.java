/*
 * Immutable set whose iteration order is the order in which elements were first added. construct
 * drops repeats with a LinkedHashSet and picks the smallest form: the shared empty set, a
 * single-element set, or an ArraySet over the unique elements. equals and hashCode follow the Set
 * contract, so these sets compare equal to any Set with the same elements.
 */
package app.messages;

import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** A set that cannot change, in the order its elements were first added. */
public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {
  public boolean isHashCodeFast() {
    return false;
  }

  public ImmutableList<E> createAsList() {
    return ImmutableList.copyOf((E[]) toArray());
  }

  /** The set of the first n elements; repeats are kept once. */
  @SuppressWarnings("unchecked")
  public static <E> ImmutableSet<E> construct(int n, Object[] elements) {
    // Only the first n slots count and later ones are ignored; e.g. n=3 over [a, b, a, c] keeps
    // [a, b, a], which becomes {a, b}.
    LinkedHashSet<Object> unique = new LinkedHashSet<>(Arrays.asList(elements).subList(0, n));
    if (unique.isEmpty()) {
      return (ImmutableSet<E>) EmptyImmutableSet.EMPTY;
    }
    if (unique.size() == 1) {
      return new SingletonSet<>((E) unique.iterator().next());
    }
    return new ArraySet<>(unique.toArray());
  }

  @Override
  public boolean equals(Object object) {
    // The sizes are compared before containsAll, so a larger set that contains all of this set's
    // elements is not counted as equal.
    return object == this || (object instanceof Set && ((Set<?>) object).size() == size() && containsAll((Set<?>) object));
  }

  @Override
  public int hashCode() {
    // The element hash codes are summed as Set.hashCode requires, so equal sets hash alike
    // whatever their order.
    int hash = 0;
    for (E element : this) {
      hash += element.hashCode();
    }
    return hash;
  }

  /** Two or more elements held in an array. */
  static final class ArraySet<E> extends ImmutableSet<E> {
    private final Object[] elements;

    ArraySet(Object[] elements) {
      this.elements = elements;
    }

    @SuppressWarnings("unchecked")
    @Override
    public UnmodifiableIterator<E> immutableIterator() {
      return (UnmodifiableIterator<E>) Iterators.forArray(elements);
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
      return immutableIterator();
    }

    @Override
    public int size() {
      return elements.length;
    }
  }
}
