/*
 * Concrete ImmutableList builder over BaseListBuilder. add, add3 and addAll2 forward to the base
 * class and return this so calls can be chained.
 */
package app.messages;

public final class ListBuilder<E> extends BaseListBuilder<E> {
    public ListBuilder() {
        super(4);
    }

    /**
     * The requested capacity is not read; this behaves like the no-argument constructor.
     */
    public ListBuilder(int i) {
        super(4);
    }

    @Override
    public final EventList<E> add(Object o) {
        super.add2((E) o);
        return this;
    }

    public final ListBuilder<E> add3(E e) {
        super.add2(e);
        return this;
    }

    public final ListBuilder<E> addAll2(Iterable<? extends E> iterable) {
        super.addAll(iterable);
        return this;
    }

    public final ImmutableList<E> build() {
        // Setting copyOnWrite makes the next addition copy contents before writing, so this
        // builder never writes again into the array passed to createUnchecked.
        this.copyOnWrite = true;
        return ImmutableList.createUnchecked(this.contents, this.size);
    }
}
