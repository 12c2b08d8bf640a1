package app.config.flags;

/** Key and value types of a map field's entries. */
public final class MapEntryLite<K, V> {
}
