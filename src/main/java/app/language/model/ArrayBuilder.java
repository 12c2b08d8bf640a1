/*
 * Collects non-null elements in a growable Object array, with size counting the filled slots and
 * arrayShared marking an array that must be copied before it is written. Each add calls
 * ensureCapacity for one more slot and then stores the element.
 */
package app.language.model;

import java.util.Arrays;
import java.util.Objects;

public class ArrayBuilder<E> extends CollectionBuilder<E> {
    public Object[] contents = new Object[4];
    public int size = 0;
    public boolean arrayShared;

    public ArrayBuilder(int initialCapacity) {}

    public final ArrayBuilder<E> add(E elem) {
        Objects.requireNonNull(elem);
        ensureCapacity(this.size + 1);
        this.contents[this.size++] = elem;
        return this;
    }

    // Grows the array by about half, or copies it when it is shared.
    public final void ensureCapacity(int minCapacity) {
        if (this.contents.length < minCapacity) {
            var capacity = this.contents.length;
            capacity += capacity >> 1;
            capacity += 1;
            // For example, a length of 4 grows to 4 + 2 + 1 = 7. If minCapacity is 20,
            // highestOneBit(19) is 16, and doubling it gives 32.
            if (capacity < minCapacity) {
                capacity = Integer.highestOneBit(minCapacity - 1);
                capacity += capacity;
            }
            // Growth or doubling can overflow int to a negative value, so the capacity is clamped
            // to the largest int.
            if (capacity < 0) {
                capacity = Integer.MAX_VALUE;
            }
            this.contents = Arrays.copyOf(this.contents, capacity);
            this.arrayShared = false;
        } else if (this.arrayShared) {
            this.contents = this.contents.clone();
            this.arrayShared = false;
        }
    }
}
