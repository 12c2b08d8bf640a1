/*
 * Walks a map's nodes, starting at the header's next node and following next links until it
 * reaches the header again. It fails fast if the map's modCount changes behind its back.
 * Subclasses decide what next returns, and remove deletes the last returned node through the map,
 * then resyncs the expected count.
 */
package app.messages;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LinkedEntryIterator<T> implements Iterator<T> {
    public final LinkedNodeMap map;
    public LinkedTreeNode nextNode;
    public LinkedTreeNode lastReturned;
    public int expectedModCount;

    public LinkedEntryIterator(LinkedNodeMap map) {
        this.map = map;
        this.nextNode = map.header.next;
        this.lastReturned = null;
        this.expectedModCount = map.modCount;
    }

    public final LinkedTreeNode nextEntry() {
        LinkedTreeNode node = this.nextNode;
        LinkedNodeMap owner = this.map;
        // The end check runs before the modification check, so an exhausted iterator reports
        // NoSuchElementException even after a concurrent change.
        if (node == owner.header) {
            throw new NoSuchElementException();
        }
        if (owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        this.nextNode = node.next;
        this.lastReturned = node;
        return node;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.nextNode != this.map.header;
    }

    @Override // java.util.Iterator
    @SuppressWarnings("unchecked")
    public T next() {
        return (T) nextEntry();
    }

    @Override // java.util.Iterator
    public final void remove() {
        LinkedTreeNode node = this.lastReturned;
        if (node == null) {
            throw new IllegalStateException();
        }
        this.map.removeInternal(node, true);
        // Clearing lastReturned makes a second remove without an intervening next throw
        // IllegalStateException.
        this.lastReturned = null;
        // Resyncing to the map's new count keeps this iterator's own removal from triggering
        // ConcurrentModificationException on the next call.
        this.expectedModCount = this.map.modCount;
    }
}
