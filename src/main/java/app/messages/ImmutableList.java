/*
 * Immutable List backed by an array. The static factories copy their arguments into an Object
 * array, reject null elements through NonNullArrays and pass the array to createUnchecked, which
 * returns the shared empty ArrayImmutableList for size zero and a new ArrayImmutableList
 * otherwise. Reads use only size and get, and iteration, equality, hashing and searching are built
 * on those two. Every mutator declared here throws UnsupportedOperationException. subList and
 * listIterator return views built from this list plus an index.
 */
package app.messages;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import androidx.annotation.Nullable;

import app.ads.config.model.ImmutableListIterator;
import app.language.model.NonNullArrays;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableIterator;

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {
    /**
     * listIterator returns this one shared iterator for every empty list, so no new iterator is
     * created in that case.
     */
    public static final ImmutableListIterator<Object> EMPTY_LIST_ITERATOR = new IndexedListView<Object>(ArrayImmutableList.EMPTY, 0);

    /**
     * A null argument is rejected by requireNonNullElements before any list is made; the one- and
     * two-argument overloads below follow the same steps.
     */
    public static <E> ImmutableList<E> of(E e0, E e1, E e2) {
        Object[] contents = { e0, e1, e2 };
        NonNullArrays.requireNonNullElements(contents, 3);
        return createUnchecked(contents, 3);
    }

    public static <E> ImmutableList<E> of(E e0) {
        Object[] contents = { e0 };
        NonNullArrays.requireNonNullElements(contents, 1);
        return createUnchecked(contents, 1);
    }

    public static <E> ImmutableList<E> of(E e0, E e1) {
        Object[] contents = { e0, e1 };
        NonNullArrays.requireNonNullElements(contents, 2);
        return createUnchecked(contents, 2);
    }

    // Takes e0 to e11 and then every element of others.
    @SafeVarargs
    public static <E> ImmutableList<E> of(E e0, E e1, E e2, E e3, E e4, E e5, E e6, E e7,
            E e8, E e9, E e10, E e11, E... others) {
        // Example: with two extra arguments the array has 14 slots, with e0 to e11 in slots 0 to
        // 11 and others in slots 12 and 13.
        Object[] contents = new Object[12 + others.length];
        contents[0] = e0;
        contents[1] = e1;
        contents[2] = e2;
        contents[3] = e3;
        contents[4] = e4;
        contents[5] = e5;
        contents[6] = e6;
        contents[7] = e7;
        contents[8] = e8;
        contents[9] = e9;
        contents[10] = e10;
        contents[11] = e11;
        System.arraycopy(others, 0, contents, 12, others.length);
        NonNullArrays.requireNonNullElements(contents, contents.length);
        return createUnchecked(contents, contents.length);
    }

    // Ignores its arguments and returns the fixed file-name patterns.
    public static <E> ImmutableList<E> ofPatternNames(E first, E second, E third, E fourth) {
        Object[] contents = {
                "merged_dict_%1$s_%2$s_update.bin",
                "merged_dict_%1$s_%2$s_both.bin",
                "merged_dict_%1$s_%2$s_from_%3$s.bin",
                "merged_dict_%1$s_%2$s_from_%4$s.bin"
        };
        NonNullArrays.requireNonNullElements(contents, 4);
        return createUnchecked(contents, 4);
    }

    public static <E> ImmutableList<E> copyOf(E[] elements) {
        switch (elements.length) {
            case 0:
                // Empty input returns the shared empty list without cloning.
                return (ImmutableList<E>) ArrayImmutableList.EMPTY;
            default:
                // clone gives the list its own array, so later writes to the caller's array do not
                // reach the list.
                Object[] contents = elements.clone();
                int len = contents.length;
                NonNullArrays.requireNonNullElements(contents, len);
                return createUnchecked(contents, len);
        }
    }

    /**
     * Performs no null check itself; the factories above check first, but createFromArray passes
     * its array straight through.
     */
    public static <E> ImmutableList<E> createUnchecked(Object[] contents, int size) {
        switch (size) {
            case 0:
                return (ImmutableList<E>) ArrayImmutableList.EMPTY;
            default:
                return new ArrayImmutableList<E>(contents, size);
        }
    }

    public static <E> ImmutableList<E> createFromArray(Object[] copy) {
        return createUnchecked(copy, copy.length);
    }

    public static <E> ListBuilder<E> builder() {
        return new ListBuilder<E>(4);
    }

    @Override
    public final UnmodifiableIterator<E> immutableIterator() {
        return listIterator(0);
    }

    // Copies the elements into copy starting at offset and returns the next free position.
    @Override
    public int copyIntoArray(Object[] copy, int offset) {
        int listSize = size();
        for (int i = 0; i < listSize; i++) {
            copy[offset + i] = get(i);
        }
        // Example: a 3-element list copied at offset 5 fills slots 5 to 7 and returns 8.
        return offset + listSize;
    }

    @Override
    public ImmutableList<E> subList(int fromIndex, int toIndex) {
        // Throws IndexOutOfBoundsException unless 0 <= fromIndex <= toIndex <= size.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // A range covering the whole list returns this list itself, and an empty range returns the
        // shared empty list.
        if (toIndex - fromIndex == size()) {
            return this;
        }
        switch (toIndex - fromIndex) {
            case 0:
                return (ImmutableList<E>) ArrayImmutableList.EMPTY;
            default:
                return new SubListView(this, fromIndex, toIndex - fromIndex);
        }
    }

    @Override
    public final ImmutableListIterator<E> listIterator(int start) {
        // start may equal size, which gives an iterator positioned after the last element.
        Preconditions.checkPositionIndex(start, size(), "index");
        if (this.isEmpty()) {
            return (ImmutableListIterator<E>) ImmutableList.EMPTY_LIST_ITERATOR;
        }
        return new IndexedListView<E>(this, start);
    }

    @Override
    @Deprecated
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }



    @Override
    public final boolean contains(@Nullable Object object) {
        return this.indexOf(object) >= 0;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        List<?> that = (List<?>) o;
        final int size = this.size();
        if (size != that.size()) {
            return false;
        }
        // Random-access lists are compared by index; other lists are walked with an iterator in
        // step, and the final hasNext check rejects a list that still has elements left.
        if (that instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!Objects.equal(this.get(i), that.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator<?> otherIterator = that.iterator();
        for (E element : this) {
            if (!otherIterator.hasNext() || !Objects.equal(element, otherIterator.next())) {
                return false;
            }
        }
        return !otherIterator.hasNext();
    }

    @Override
    public final int hashCode() {
        // Uses the same formula as List.hashCode, so an equal list of another List type hashes the
        // same; get(i) must not be null here.
        int hash = 1;
        int size = this.size();
        for (int i = 0; i < size; i++) {
            hash = 31 * hash + this.get(i).hashCode();
        }
        return hash;
    }

    @Override
    public final int indexOf(@Nullable Object o) {
        int i2;
        // Null returns -1 without scanning, in line with the factories' ban on null elements;
        // contains relies on this.
        if (o == null) {
            i2 = -1;
        } else {
            int size = size();
            i2 = 0;
            while (true) {
                if (i2 >= size) {
                    i2 = -1;
                    break;
                }
                if (o.equals(get(i2))) {
                    break;
                }
                i2++;
            }
        }
        return i2;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(@Nullable Object o) {
        if (o == null) return -1;
        for (int i = this.size() - 1; i >= 0; i--) {
            if (o.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }



    @Override
    @Deprecated
    public final E remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E set(int i, E element) {
        throw new UnsupportedOperationException();
    }
}
