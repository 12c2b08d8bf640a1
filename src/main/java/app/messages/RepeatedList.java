/*
 * Wraps an ArrayList behind a flag: every change goes through ensureIsMutable, which throws once
 * makeImmutable has cleared the flag, and no method sets it again. Reads stay allowed. A frozen
 * list gets new contents only through mutableCopyWithCapacity.
 */
package app.messages;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/** Repeated field of a lite message: a list that a built message freezes. */
public class RepeatedList<E> extends AbstractList<E> implements RandomAccess {
  /**
   * Shared by every emptyList caller, and created unmodifiable, so no caller can change it.
   */
  private static final RepeatedList<Object> EMPTY = new RepeatedList<>(new ArrayList<>(0), false);

  private final ArrayList<E> elements;
  private boolean modifiable;

  RepeatedList(ArrayList<E> elements, boolean modifiable) {
    this.elements = elements;
    this.modifiable = modifiable;
  }

  @SuppressWarnings("unchecked")
  public static <E> RepeatedList<E> emptyList() {
    return (RepeatedList<E>) EMPTY;
  }

  public final boolean isModifiable() {
    return modifiable;
  }

  public final void makeImmutable() {
    modifiable = false;
  }

  /**
   * The copy is modifiable whatever this list's state. Its capacity is max(capacity, size): asking
   * for 2 on a 5-element list still reserves 5.
   */
  public RepeatedList<E> mutableCopyWithCapacity(int capacity) {
    ArrayList<E> copy = new ArrayList<>(Math.max(capacity, elements.size()));
    copy.addAll(elements);
    return new RepeatedList<>(copy, true);
  }

  private void ensureIsMutable() {
    if (!modifiable) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public E get(int index) {
    return elements.get(index);
  }

  @Override
  public int size() {
    return elements.size();
  }

  @Override
  public E set(int index, E element) {
    ensureIsMutable();
    return elements.set(index, element);
  }

  @Override
  public void add(int index, E element) {
    ensureIsMutable();
    elements.add(index, element);
    // Only add and remove change the size, so only they bump modCount, which AbstractList
    // iterators check to fail fast. set leaves it unchanged.
    modCount++;
  }

  @Override
  public E remove(int index) {
    ensureIsMutable();
    modCount++;
    return elements.remove(index);
  }
}
