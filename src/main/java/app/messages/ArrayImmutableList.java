/*
 * Presents the first length slots of an array as an ImmutableList, and lets callers read those
 * slots in place through backingArray, arrayStart and arrayEnd.
 */
package app.messages;

import com.google.common.base.Preconditions;

/** An immutable list over the first length slots of an array, which it does not copy. */
public final class ArrayImmutableList<E> extends ImmutableList<E> {
    public static final ImmutableList<Object> EMPTY = new ArrayImmutableList<>(new Object[0], 0);

    public final transient Object[] items;
    public final transient int length;

    public ArrayImmutableList(Object[] items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        // The bound is length, not items.length, because later slots lie outside the list; with
        // length 3, index 3 throws IndexOutOfBoundsException.
        Preconditions.checkElementIndex(index, length, "index");
        return (E) items[index];
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public Object[] backingArray() {
        return items;
    }

    @Override
    public int arrayStart() {
        return 0;
    }

    @Override
    public int arrayEnd() {
        return length;
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        // Copies length slots into dst from offset and returns the next free position; offset 2
        // and length 3 give 5.
        System.arraycopy(items, 0, dst, offset, length);
        return offset + length;
    }
}
