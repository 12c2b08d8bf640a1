/*
 * Set view of the entries in a LinkedNodeMap, keeping no entries of its own. clear, contains,
 * remove and size go straight to the map, and iteration is handed to MapEntryConverter. Changes
 * made through the view therefore show in the map, and the reverse.
 */
package app.messages;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends AbstractSet<Map.Entry> {
    public final LinkedNodeMap tree;

    public EntrySet(LinkedNodeMap nodeTree) {
        this.tree = nodeTree;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        this.tree.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        // Objects that are not a Map.Entry are rejected before any lookup; a null from findByEntry
        // counts as absent.
        return (obj instanceof Map.Entry) && this.tree.findByEntry((Map.Entry) obj) != null;
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.Set
    public final Iterator<Map.Entry> iterator() {
        return new MapEntryConverter(this);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        // A non-entry argument, or an entry that findByEntry cannot match, leaves the map
        // untouched and returns false.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        LinkedNodeMap nodeTree = this.tree;
        Map.Entry entry = (Map.Entry) obj;
        LinkedTreeNode node = nodeTree.findByEntry(entry);
        if (node == null) {
            return false;
        }
        // The node found by the lookup is removed through removeInternal, and true reports the
        // change as the Set contract requires.
        nodeTree.removeInternal(node, true);
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        // Reads the map's size field directly rather than counting entries.
        return this.tree.size;
    }
}
