/*
 * Read-only list iterator over the backing list of a LazyStringList. The constructor opens the
 * backing list's iterator at the given index, and each navigation method forwards to it. The
 * remove, set and add methods always throw UnsupportedOperationException.
 */
package app.messages;

import java.util.ListIterator;

/**
 * Read-only iterator over a {@link LazyStringList}.
 */
public final class StringListIterator implements ListIterator<String> {

  public final LazyStringList owner;
  public final int index;
  public final ListIterator<String> delegate;

  /**
   * index is the starting cursor: with index 2, the first next() returns element 2 and
   * previousIndex() returns 1.
   */
  public StringListIterator(LazyStringList owner, int index) {
    this.owner = owner;
    this.index = index;
    this.delegate = LazyStringList.backingList(owner).listIterator(index);
  }

  @Override
  public final boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public final boolean hasPrevious() {
    return delegate.hasPrevious();
  }

  @Override
  public final String next() {
    return delegate.next();
  }

  @Override
  public final int nextIndex() {
    return delegate.nextIndex();
  }

  @Override
  public final String previous() {
    return delegate.previous();
  }

  @Override
  public final int previousIndex() {
    return delegate.previousIndex();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void set(String o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void add(String o) {
    throw new UnsupportedOperationException();
  }
}
