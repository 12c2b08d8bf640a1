package app.messages;

public final class IndexedListView<E> extends IndexedIteratorBase<E> {
    public final ReadOnlyList<E> list;

    public IndexedListView(ReadOnlyList<E> list, int i) {
        super(list.size(), i);
        this.list = list;
    }

    @Override
    public final E elementAt(int i) {
        return this.list.get(i);
    }
}
