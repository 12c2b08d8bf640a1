package app.ads.config.model;

import com.google.common.base.Preconditions;
import java.util.NoSuchElementException;

/**
 * A list iterator across a fixed number of elements that are retrieved by position.
 */
public abstract class IndexedListIterator<E> extends ImmutableListIterator<E> {

    /**
     * position stays within 0..size. It is the index next() reads, and position - 1 is the index
     * previous() reads.
     */
    public final int size;
    public int position;

    /**
     * Returns the element with the specified index. This method is called by {@link #next()} and
     * {@link #previous()}.
     */
    public abstract E get(int index);

    /**
     * Constructs an iterator across a sequence of the given size with the given initial position.
     *
     * <p>That is, the first call to {@link #nextIndex()} will return {@code position}, and the first
     * call to {@link #next()} will return {@code get(position)}.
     */
    public IndexedListIterator(int size, int position) {
        Preconditions.checkPositionIndex(position, size, "index");

        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // From position 2 this returns get(2) and leaves position at 3, so a following previous()
        // returns the same element.
        return get(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        // Is -1 at the start of the sequence, as ListIterator requires.
        return position - 1;
    }
}
