package app.language.model;

/** Base of the immutable-collection builders. */
public abstract class CollectionBuilder<E> {
}
