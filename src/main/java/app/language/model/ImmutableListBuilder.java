package app.language.model;

/** Collects elements, then gives them as an ImmutableList that shares the array until the next add. */
public final class ImmutableListBuilder<E> extends ArrayBuilder<E> {
    public ImmutableListBuilder() {
        super(4);
    }

    public ImmutableList<E> build() {
        arrayShared = true;
        return ImmutableList.of(contents, size);
    }
}
