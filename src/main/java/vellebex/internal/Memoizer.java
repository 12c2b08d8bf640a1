/*
 * Caches the result of create for each key in a HashMap. Access is guarded by a lock on that map,
 * so concurrent get calls for one key create its value only once.
 */
package vellebex.internal;

import androidx.annotation.RecentlyNonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class Memoizer<K, V> {
    public final Map<K, V> cache = new HashMap<>();

    @RecentlyNonNull
    public abstract V create(@RecentlyNonNull K key);

    @RecentlyNonNull
    public V get(@RecentlyNonNull K key) {
        synchronized (this.cache) {
            if (this.cache.containsKey(key)) {
                return this.cache.get(key);
            } else {
                V value = this.create(key);
                this.cache.put(key, value);
                return value;
            }
        }
    }
}
