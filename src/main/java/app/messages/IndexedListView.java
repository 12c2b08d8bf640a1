/*
 * Iterator over an ImmutableList that passes the list size and a starting index to
 * IndexedListIterator, then reads each element back through list.get.
 */
package app.messages;

import app.ads.config.model.IndexedListIterator;

public final class IndexedListView<E> extends IndexedListIterator<E> {
    public final ImmutableList<E> list;

    public IndexedListView(ImmutableList<E> list, int i) {
        super(list.size(), i);
        this.list = list;
    }

    @Override
    public final E get(int i) {
        return this.list.get(i);
    }
}
