/*
 * Read-only list view over every other slot of a shared array, starting from a fixed offset.
 */
package app.messages;

import com.google.common.base.Preconditions;

public final class ImmutableSlice extends ImmutableList<Object> {
  public final transient Object[] array;
  public final transient int offset;
  public final transient int length;

  public ImmutableSlice(Object[] array, int offset, int length) {
    this.array = array;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final Object get(int index) {
    int i = this.length;
    // This throws IndexOutOfBoundsException unless 0 <= index < length. For example, index 2 with
    // offset 1 reads array[5].
    Preconditions.checkElementIndex(index, i, "index");
    // The backing array holds pairs; offset picks which element of each pair.
    return this.array[index + index + this.offset];
  }

  @Override
  public final int size() {
    return this.length;
  }
}
