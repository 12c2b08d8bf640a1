/*
 * Collects key-value pairs in one flat array and passes that array and the entry count to
 * ConfigMap.create.
 */
package app.messages;

import java.util.Arrays;

public final class MapBuilder<K, V> {
    public Object[] slots;
    public int size;

    public MapBuilder() {
        slots = new Object[8];
        size = 0;
    }

    public MapBuilder<K, V> put(K k, V v) {
        // Room is made before writing. Entry n goes to slots 2n and 2n+1, so the fifth put (size
        // 4) first grows the 8-slot array and then writes slots 8 and 9.
        ensureCapacity(size + 1);
        EntryValidator.checkEntry(k, v);
        int idx = size * 2;
        slots[idx] = k;
        slots[idx + 1] = v;
        ++size;
        return this;
    }

    // Each entry takes two slots: the key followed by its value.
    private void ensureCapacity(int capacity) {
        int needed = 2 * capacity;
        if (needed > slots.length) {
            int newCapacity = EventList.calculateCapacity(slots.length, needed);
            slots = Arrays.copyOf(slots, newCapacity);
        }
    }

    public ConfigMap<K, V> build() {
        // The slots array is handed on as it is and is not copied here.
        return ConfigMap.create(size, slots);
    }

}
