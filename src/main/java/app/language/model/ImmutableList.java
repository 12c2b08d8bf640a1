/*
 * Abstract read-only List whose concrete subclasses supply size and get, and which builds
 * searching, equality, hashing, iteration and sub-lists on those two calls. The of factories place
 * elements in an Object array, reject nulls, then return the shared empty RegularImmutableList for
 * length 0 or a RegularImmutableList over the array. subList hands back this list, the empty list
 * or a SubListView over the same elements. Every mutator throws UnsupportedOperationException.
 */
package app.language.model;

import com.google.common.base.Preconditions;
import com.google.common.base.Objects;
import app.ads.config.model.RegularImmutableList;
import app.ads.config.model.ImmutableListIterator;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList<E> extends ImmutableCollection<E>
        implements List<E>, RandomAccess {

    /**
     * A single iterator over the shared empty list at position 0, returned by listIterator for any
     * empty list.
     */
    public static final ImmutableListIterator<Object> EMPTY_ITERATOR =
            new IndexedIterator<Object>(RegularImmutableList.EMPTY, 0);

    public static <E> ImmutableList<E> of(E e1, E e2) {
        @SuppressWarnings("unchecked") // Object[]'s contain only E's; it's safe.
        E[] array = (E[]) new Object[]{e1, e2};
        // A null argument fails here, before any list is built, so lists from these factories hold
        // no nulls.
        NonNullArrays.requireNonNullElements(array, 2);
        return of(array, 2);
    }

    public static <E> ImmutableList<E> of(E e1, E e2, E e3) {
        @SuppressWarnings("unchecked") // Object[]'s contain only E's; it's safe.
        E[] array = (E[]) new Object[]{e1, e2, e3};
        NonNullArrays.requireNonNullElements(array, 3);
        return of(array, 3);
    }

    /**
     * Length 0 returns the shared empty instance no matter what elements holds; any other length,
     * negative included, goes to RegularImmutableList as given.
     */
    public static <E> ImmutableList<E> of(Object[] elements, int length) {

        switch (length) {
            case 0:
                @SuppressWarnings("unchecked") // ImmutableList<Object> is fully interchangeable
                        ImmutableList<E> list = (ImmutableList<E>) RegularImmutableList.EMPTY;
                return list;
            default:
                return new RegularImmutableList<E>(elements, length);
        }
    }

    // Copies the elements into dst starting at offset and returns the next free position.
    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            // dst must have room for offset + size slots; for a 3-element list copied at offset 2
            // it fills slots 2 to 4 and returns 5.
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public ImmutableList<E> subList(int fromIndex, int toIndex) {
        // Throws IndexOutOfBoundsException unless 0 <= fromIndex <= toIndex <= size.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // A range covering the whole list returns this list itself, with no view.
        if (length == size()) {
            return this;
        }
        switch (length) {
            case 0:
                return (ImmutableList<E>) RegularImmutableList.EMPTY;
        }
        // For a 5-element list, subList(1, 3) gives a view with offset 1 and length 2 that reads
        // the parent's elements 1 and 2.
        return new SubListView<E>(this, fromIndex, length);
    }

    @Override
    public final Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public final int indexOf(Object object) {
        // A null is reported absent without a scan, and equals is called on the argument, not on
        // the elements.
        if (object == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        // Scans from the end, so for [a, b, a] lastIndexOf(a) returns 2 while indexOf(a) returns
        // 0.
        for (int i = size() - 1; i >= 0; i--) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public final boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    @Deprecated public final boolean addAll(int i, Collection<? extends E> collection) {
        // This and the other mutators always throw UnsupportedOperationException, so the list
        // cannot be changed through the List interface.
        throw new UnsupportedOperationException();
    }

    @Override
    public final ImmutableListIterator<E> listIterator(int index) {
        // Allows index 0 through size inclusive, since an iterator may start after the last
        // element.
        Preconditions.checkPositionIndex(index, size(), "index");
        // Every empty list shares EMPTY_ITERATOR, so no new iterator is allocated.
        if (isEmpty()) {
            return (ImmutableListIterator<E>) EMPTY_ITERATOR;
        }
        return new IndexedIterator<E>(this, index);
    }

    @Override
    @Deprecated
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List<?> that = (List<?>) obj;
            int size = size();
            if (size != that.size()) {
                return false;
            } else if (that instanceof RandomAccess) {
                for (int i = 0; i < size; i++) {
                    if (!Objects.equal(get(i), that.get(i))) {
                        return false;
                    }
                }
                return true;
            } else {
                Iterator<E> ownIterator = iterator();
                Iterator<?> otherIterator = that.iterator();
                while (ownIterator.hasNext()) {
                    if (!otherIterator.hasNext()
                            || !Objects.equal(ownIterator.next(), otherIterator.next())) {
                        return false;
                    }
                }
                // Equal only if the other list has no elements left, though matching sizes already
                // make this hold.
                return !otherIterator.hasNext();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int size = size();
        int hashCode = 1;
        for (int i = 0; i < size; i++) {
            // Same formula as List.hashCode, so equal lists of other types hash alike; for [a, b]
            // it is 31 * (31 + hash(a)) + hash(b), and a null element would throw.
            hashCode = hashCode * 31 + get(i).hashCode();
        }
        return hashCode;
    }
}
