/*
 * Wraps a map entry whose value is a LazyField so that callers see the field's value rather than
 * the holder. Reads call LazyField.ensureInitialized before returning the value, and writes go to
 * the LazyField after a check that the new value is a MessageLite.
 */
package app.config.flags;

import java.util.Map;

/**
 * Map entry whose value is held as a {@link LazyField}.
 */
public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, LazyField> entry;

    public LazyFieldEntry(Map.Entry<K, LazyField> entry) {
        this.entry = entry;
    }

    public LazyFieldEntry(Map.Entry entry, LazyFieldAccessMarker marker) {
        this(entry);
    }

    public final LazyField getLazyField() {
        return entry.getValue();
    }

    @Override
    public final K getKey() {
        return entry.getKey();
    }

    @Override
    public final Object getValue() {
        // A null holder gives null without any initialization.
        LazyField lazy = entry.getValue();
        if (lazy != null) {
            LazyField.ensureInitialized();
            return lazy.value;
        }
        return null;
    }

    @Override
    public final Object setValue(Object newValue) {
        // Any other type, including null, is rejected with IllegalArgumentException.
        if (!(newValue instanceof MessageLite)) {
            throw new IllegalArgumentException(
                "LazyField now only used for MessageSet, "
                    + "and the value of MessageSet must be an instance of "
                    + "MessageLite");
        }
        return entry.getValue().setValue((MessageLite) newValue);
    }
}
