/*
 * A map entry that is also a tree node, linked through left, right and parent and holding a
 * height. It is also a member of a circular doubly linked list through next and prev. The
 * no-argument constructor makes a header that links to itself. The other constructor splices a new
 * node in between two existing ones. Equality and hashing follow the Map.Entry contract on key and
 * value, with nulls allowed.
 */
package app.messages;

import java.util.Map;

public final class LinkedTreeNode<K, V> implements Map.Entry<K, V> {
    public LinkedTreeNode<K, V> left;
    public final K key;
    public LinkedTreeNode<K, V> next;
    public LinkedTreeNode<K, V> parent;
    public LinkedTreeNode<K, V> prev;
    public LinkedTreeNode<K, V> right;
    public V value;
    public int height;

    // Creates the header node of an empty circular list.
    public LinkedTreeNode() {
        this.key = null;
        this.prev = this;
        this.next = this;
    }

    /**
     * The new node is linked between prev and next, so prev and next should be neighbours in the
     * list. For example, prev = header.prev and next = header appends the node at the tail. The
     * height starts at 1, as a leaf.
     */
    public LinkedTreeNode(LinkedTreeNode<K, V> parent, K key, LinkedTreeNode<K, V> next, LinkedTreeNode<K, V> prev) {
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        prev.next = this;
        next.prev = this;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            K k = this.key;
            // Keys match when both are null or when equals holds; values are compared the same
            // way.
            if (k != null ? k.equals(entry.getKey()) : entry.getKey() == null) {
                V v = this.value;
                Object value = entry.getValue();
                if (v != null ? v.equals(value) : value == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final K getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final V getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        K k = this.key;
        int keyHash = k == null ? 0 : k.hashCode();
        V v = this.value;
        // XOR of the key hash and the value hash, with null counted as 0, as Map.Entry requires.
        return keyHash ^ (v != null ? v.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final V setValue(V v) {
        V oldValue = this.value;
        this.value = v;
        return oldValue;
    }

    @Override
    public final String toString() {
        String keyText = String.valueOf(this.key);
        String valueText = String.valueOf(this.value);
        // The capacity is the key text length, plus one for "=", plus the value text length.
        StringBuilder sb = new StringBuilder(String.valueOf(keyText).length() + 1 + String.valueOf(valueText).length());
        sb.append(keyText);
        sb.append("=");
        sb.append(valueText);
        return sb.toString();
    }
}
