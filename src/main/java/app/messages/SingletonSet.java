/*
 * Immutable set of exactly one element. Its hash is cached lazily in a field where 0 means not yet
 * computed. Both iterators wrap the same element, and the list view is a one-element
 * ImmutableList.
 */
package app.messages;

import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;
import java.util.Objects;

public final class SingletonSet<E> extends ImmutableSet<E> {
  public final transient E element;
  public transient int cachedHashCode;

  public SingletonSet(E e) {
    Objects.requireNonNull(e);
    this.element = e;
  }

  /**
   * Unlike the one-argument constructor, this one skips the null check and trusts the given hash;
   * passing 0 leaves it to be computed on demand.
   */
  public SingletonSet(E e, int hashCode) {
    this.element = e;
    this.cachedHashCode = hashCode;
  }

  @Override
  public final boolean contains(Object target) {
    // Equality is decided by the element's own equals method with the target as its argument.
    return this.element.equals(target);
  }

  @Override
  public final Iterator<E> iterator() {
    return Iterators.singletonIterator(this.element);
  }

  @Override
  public final UnmodifiableIterator<E> immutableIterator() {
    return Iterators.singletonIterator(this.element);
  }

  @Override
  public final int size() {
    return 1;
  }

  @Override
  public final int copyIntoArray(Object[] dst, int offset) {
    dst[offset] = this.element;
    // The return value is the next free slot, so offset 3 writes dst[3] and returns 4.
    return offset + 1;
  }

  @Override
  public final String toString() {
    String valueOf = String.valueOf(this.element.toString());
    // The capacity is the text length plus two for the brackets, so an element printing as "a"
    // yields "[a]".
    return new StringBuilder(valueOf.length() + 2).append('[').append(valueOf).append(']').toString();
  }

  @Override
  public final int hashCode() {
    int i = this.cachedHashCode;
    // An element whose hash is 0 is rehashed on every call, because 0 is also the not-yet-cached
    // marker.
    if (i != 0) {
      return i;
    }
    int hashCode = this.element.hashCode();
    this.cachedHashCode = hashCode;
    return hashCode;
  }

  @Override
  public final boolean isHashCodeFast() {
    // This reports false until a nonzero hash has been cached or passed in.
    return this.cachedHashCode != 0;
  }

  @Override
  public final ImmutableList<E> createAsList() {
    return ImmutableList.of(this.element);
  }
}
