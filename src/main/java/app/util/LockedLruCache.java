/*
 * A size-bounded map that drops its least recently used entry once it holds more than maxSize
 * entries. Access order is on by default, so get moves an entry to the tail, and
 * removeEldestEntry, which LinkedHashMap checks after each insertion, evicts the head. get, put
 * and remove are serialized by one ReentrantLock.
 */
package app.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockedLruCache<K, V> extends LinkedHashMap<K, V> {

    public int maxSize;

    public final Lock lock = new ReentrantLock();

    public LockedLruCache(int maxSize) {

        // 16 and 0.75 are LinkedHashMap's usual defaults. The value true selects access order,
        // which gives LRU eviction instead of insertion order.
        this(maxSize, 16, 0.75f, true);

    }

    public LockedLruCache(int maxSize, int initialCapacity, float loadFactor, boolean accessOrder) {

        super(initialCapacity, loadFactor, accessOrder);

        this.maxSize = maxSize;

    }

    @Override
    public V get(Object key) {
        try {
            lock.lock();
            return super.get(key);
        } finally {
            lock.unlock();
        }

    }

    @Override
    public V put(K key, V value) {

        try {

            lock.lock();

            return super.put(key, value);

        } finally {

            lock.unlock();

        }

    }

    @Override
    public V remove(Object key) {

        try {

            lock.lock();

            return super.remove(key);

        } finally {

            lock.unlock();

        }

    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {

        // For example, with maxSize 2, putting a third key makes size 3 > 2, so the eldest entry
        // is removed.
        return size() > maxSize;

    }

}
