/*
 * Array-backed ImmutableList whose elements are the first length slots of items. get, size,
 * copyIntoArray and the internal-array accessors all read that same range, [0, length).
 */
package app.ads.config.model;

import com.google.common.base.Preconditions;

import app.language.model.ImmutableList;
public final class RegularImmutableList<E> extends ImmutableList<E> {
    public static final ImmutableList<Object> EMPTY = new RegularImmutableList(new Object[0], 0);
    public final transient Object[] items;
    public final transient int length;

    @Override // java.util.List
    public final E get(int index) {
        // Any index outside 0..length-1 throws IndexOutOfBoundsException, even when items is
        // longer than length.
        Preconditions.checkElementIndex(index, this.length, "index");
        E element = (E) this.items[index];
        // Calling getClass makes a null slot throw NullPointerException here instead of returning
        // null.
        element.getClass();
        return element;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.length;
    }

    public RegularImmutableList(Object[] elements, int length) {
        // The array is stored as given, not copied.
        this.items = elements;
        this.length = length;
    }

    @Override // app.language.model.ImmutableCollection
    public final int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(this.items, 0, dst, offset, this.length);
        // Returns the next free index: with offset 3 and length 4, the elements go into dst[3..6]
        // and the method returns 7.
        return offset + this.length;
    }

    @Override // app.language.model.ImmutableCollection
    public final Object[] internalArray() {
        return this.items;
    }

    @Override // app.language.model.ImmutableCollection
    public final int internalArrayStart() {
        return 0;
    }

    @Override // app.language.model.ImmutableCollection
    public final int internalArrayEnd() {
        return this.length;
    }
}
