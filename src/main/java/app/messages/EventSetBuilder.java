/*
 * Collects non-null elements in a list builder and turns them into an immutable set chosen by how
 * many were added.
 */
package app.messages;

import java.util.Objects;

public final class EventSetBuilder<E> extends BaseListBuilder<E> {
    public EventSetBuilder() {
        super(4);
    }

    @Override
    public final EventList add(Object obj) {
        // Null elements are rejected here and in addChecked before anything is stored.
        Objects.requireNonNull(obj);
        super.add2((E) obj);
        return this;
    }

    public final EventSetBuilder<E> addChecked(E e) {
        Objects.requireNonNull(e);
        super.add2(e);
        return this;
    }

    /**
     * Zero elements return the shared empty set, one returns a SingletonSet of the first slot, and
     * two or more go to ImmutableSet.construct; for example adding a, b, a passes size 3, and the
     * builder's size is then reset to the built set's size.
     */
    public final ImmutableSet<E> build() {
        int i = this.size;
        if (i != 0) {
            if (i != 1) {
                ImmutableSet<E> construct = ImmutableSet.construct(i, this.contents);
                this.size = construct.size();
                this.copyOnWrite = true;
                return construct;
            }
            return new SingletonSet(this.contents[0]);
        }
        return (ImmutableSet<E>) EmptyImmutableSet.EMPTY;
    }
}
