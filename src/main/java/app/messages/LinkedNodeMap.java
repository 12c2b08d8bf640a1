package app.messages;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A map that keeps its entries as LinkedTreeNodes in a circular list behind {@code header}, in the
 * order they were put; keys are found through a hash index.
 */
public final class LinkedNodeMap<K, V> extends AbstractMap<K, V> {
  public final LinkedTreeNode<K, V> header = new LinkedTreeNode<>();
  private final Map<Object, LinkedTreeNode<K, V>> index = new HashMap<>();
  public int size;
  public int modCount;

  @Override
  public int size() {
    return size;
  }

  @Override
  public boolean containsKey(Object key) {
    return index.containsKey(key);
  }

  @Override
  public V get(Object key) {
    LinkedTreeNode<K, V> node = index.get(key);
    return node == null ? null : node.value;
  }

  @Override
  public V put(K key, V value) {
    LinkedTreeNode<K, V> node = index.get(key);
    if (node == null) {
      node = new LinkedTreeNode<>(null, key, header, header.prev);
      index.put(key, node);
      size++;
      modCount++;
    }
    V old = node.value;
    node.value = value;
    return old;
  }

  @Override
  public V remove(Object key) {
    LinkedTreeNode<K, V> node = removeEntry(key);
    return node == null ? null : node.value;
  }

  @Override
  public void clear() {
    index.clear();
    header.next = header;
    header.prev = header;
    size = 0;
    modCount++;
  }

  /** The node of an entry with the same key and value, or null. */
  public LinkedTreeNode<K, V> findByEntry(Map.Entry<?, ?> entry) {
    LinkedTreeNode<K, V> node = index.get(entry.getKey());
    return node != null && Objects.equals(node.value, entry.getValue()) ? node : null;
  }

  public LinkedTreeNode<K, V> removeEntry(Object key) {
    LinkedTreeNode<K, V> node = index.get(key);
    if (node != null) {
      removeInternal(node, true);
    }
    return node;
  }

  /** Takes the node out of the map; with unlink it also leaves the insertion-order list. */
  public void removeInternal(LinkedTreeNode<K, V> node, boolean unlink) {
    if (unlink) {
      node.prev.next = node.next;
      node.next.prev = node.prev;
    }
    index.remove(node.key);
    size--;
    modCount++;
  }

  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    return (Set) new EntrySet(this);
  }
}
