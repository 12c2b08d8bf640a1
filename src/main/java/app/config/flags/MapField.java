/*
 * A LinkedHashMap with a mutable flag, so entries keep insertion order. The flag is checked only
 * by mergeFrom.
 */
package app.config.flags;

import java.util.LinkedHashMap;
import java.util.Map;

/** Value of a map field: a map that can be frozen. */
public final class MapField<K, V> extends LinkedHashMap<K, V> {
    /**
     * One shared empty instance is frozen once in the static block, and emptyMapField hands it out
     * under any type arguments.
     */
    private static final MapField<?, ?> EMPTY = new MapField<>();

    static {
        EMPTY.makeImmutable();
    }

    private boolean mutable = true;

    @SuppressWarnings("unchecked")
    public static <K, V> MapField<K, V> emptyMapField() {
        return (MapField<K, V>) EMPTY;
    }

    public boolean isMutable() {
        return mutable;
    }

    public void makeImmutable() {
        mutable = false;
    }

    public MapField<K, V> copy() {
        // The copy always starts mutable, whatever the state of the source, and keeps the source's
        // key order.
        MapField<K, V> copy = new MapField<>();
        copy.putAll(this);
        return copy;
    }

    public void mergeFrom(MapField<K, V> other) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        // Entries from other replace values under equal keys. Keys new to this map are added at
        // the end of the order.
        for (Map.Entry<K, V> entry : other.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
