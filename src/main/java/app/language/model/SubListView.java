/*
 * Read-only window onto a parent ImmutableList, made by ImmutableList.subList, that covers length
 * elements starting at offset. Element reads and array bounds are shifted by offset into the
 * parent, and a sub-list of the window is taken straight from the parent so views never stack.
 */
package app.language.model;

import com.google.common.base.Preconditions;
public final class SubListView<E> extends ImmutableList<E> {
  public final ImmutableList<E> delegate;
  public final transient int offset;
  public final transient int length;

  public SubListView(ImmutableList<E> parent, int offset, int length) {
    delegate = parent;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final E get(int index) {
    Preconditions.checkElementIndex(index, length, "index");
    // The index is checked against the window length, not the parent size; with offset 2, get(1)
    // reads parent element 3.
    return delegate.get(index + offset);
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final int internalArrayStart() {
    return offset + delegate.internalArrayStart();
  }

  @Override
  public final int internalArrayEnd() {
    // The end is the shifted start plus length, so for parent start 0, offset 2 and length 3 the
    // window is array slots 2 to 5, end exclusive.
    return offset + delegate.internalArrayStart()+ length;
  }

  @Override
  public final Object[] internalArray() {
    return delegate.internalArray();
  }

  @Override
  public final ImmutableList<E> subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
    // Shifts both bounds into the parent's indices and asks the parent, so with offset 2,
    // subList(1, 3) becomes parent.subList(3, 5) rather than a view of a view.
    return delegate.subList(fromIndex + offset, toIndex + offset);
  }
}
