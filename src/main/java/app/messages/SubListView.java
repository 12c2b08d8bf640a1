/*
 * Window of length elements onto another ImmutableList, starting at offset, with every index
 * shifted by offset into the backing list.
 */
package app.messages;

import com.google.common.base.Preconditions;

public final class SubListView extends ImmutableList {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList backing;

    public SubListView(ImmutableList backing, int i, int i2) {
        this.backing = backing;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int arrayStart() {
        // Positions are in the backing array: with backing arrayStart 0, offset 2 and length 3,
        // this gives 2 and arrayEnd gives 5.
        return this.backing.arrayStart() + this.offset;
    }

    @Override
    public final Object[] backingArray() {
        return this.backing.backingArray();
    }

    @Override
    public final int arrayEnd() {
        return this.backing.arrayStart() + this.offset + this.length;
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        // Bounds are checked against this view's length and then shifted: with offset 2,
        // subList(1, 2) asks backing for 3 to 4.
        Preconditions.checkPositionIndexes(i, i2, this.length);
        ImmutableList backing = this.backing;
        int start = this.offset;
        return backing.subList(i + start, i2 + start);
    }

    @Override
    public final Object get(int i) {
        // Index 0 maps to backing index offset; an index of length or more fails here before
        // backing is read.
        Preconditions.checkElementIndex(i, this.length, "index");
        return this.backing.get(i + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
