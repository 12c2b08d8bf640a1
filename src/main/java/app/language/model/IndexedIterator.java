/*
 * Iterates an ImmutableList from a start index: the base class gets the list size and the start,
 * and fetches each element through get.
 */
package app.language.model;

import app.ads.config.model.IndexedListIterator;

/** Walks an {@link ImmutableList} by index. */
public final class IndexedIterator<E> extends IndexedListIterator<E> {
    public final ImmutableList<E> list;

    public IndexedIterator(ImmutableList<E> list, int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    public final E get(int index) {
        return list.get(index);
    }
}
