package app.messages;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** An unmodifiable map of remote-config values, in the order they were put. */
public final class ConfigMap<K, V> extends AbstractMap<K, V> {
    public final Map<K, V> entries;

    public ConfigMap(Map<K, V> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    /** Builds a map from size keys and values laid out as key, value, key, value... */
    @SuppressWarnings("unchecked")
    public static <K, V> ConfigMap<K, V> create(int size, Object[] slots) {
        Map<K, V> entries = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            K key = (K) slots[2 * i];
            if (entries.containsKey(key)) {
                throw new IllegalArgumentException("Multiple entries with same key: " + key);
            }
            entries.put(key, (V) slots[2 * i + 1]);
        }
        return new ConfigMap<>(entries);
    }

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
