/*
 * Collects non-null elements in a growable Object array, and size counts the slots in use. add2
 * and addAll call ensureCapacity before they write. ensureCapacity either grows the array through
 * EventList.calculateCapacity or, when copyOnWrite is set, swaps in a clone. Either way, an array
 * that has already been handed out is never written over.
 */
package app.messages;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public abstract class BaseListBuilder<E> extends EventList<E> {
    /**
     * Set once the current array has been handed out; the next ensureCapacity call then swaps in a
     * new array before anything is written.
     */
    public boolean copyOnWrite;
    public Object[] contents = new Object[4];
    public int size = 0;

    /**
     * The argument is not read; every builder starts with the four-slot array.
     */
    public BaseListBuilder(int i) {
    }

    public final BaseListBuilder<E> add2(E e) {
        // A null element is rejected before size or contents change.
        Objects.requireNonNull(e);
        ensureCapacity(this.size + 1);
        Object[] objArr = this.contents;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = e;
        return this;
    }

    public final EventList<E> addAll(Iterable<? extends E> iterable) {
        if (iterable instanceof Collection) {
            // A Collection reports its size, so the array grows at most once here rather than once
            // per element.
            ensureCapacity(this.size + ((Collection) iterable).size());
            if (iterable instanceof ImmutableCollection) {
                // An ImmutableCollection copies itself into contents starting at index size, and
                // its return value becomes the new size.
                this.size = ((ImmutableCollection) iterable).copyIntoArray(this.contents, this.size);
                return this;
            }
        }
        // Other iterables, and collections that are not ImmutableCollection, go through add one
        // element at a time.
        Iterator<? extends E> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            add(iterator.next());
        }
        return this;
    }

    public final void ensureCapacity(int i) {
        Object[] objArr = this.contents;
        int length = objArr.length;
        // Growing with copyOf already yields a fresh array, so both the grow and clone branches
        // clear copyOnWrite.
        if (length < i) {
            this.contents = Arrays.copyOf(objArr, EventList.calculateCapacity(length, i));
        } else if (!this.copyOnWrite) {
            return;
        } else {
            this.contents = objArr.clone();
        }
        this.copyOnWrite = false;
    }
}
