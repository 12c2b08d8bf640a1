/*
 * Presents the keys of a LinkedNodeMap as a Set view: clear, contains, remove and size all go
 * straight to the map, so a change through either one shows in both.
 */
package app.messages;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MapKeySet extends AbstractSet {
    /*
     * The backing map whose keys this set exposes.
     */
    public final LinkedNodeMap map;

   public MapKeySet(LinkedNodeMap map) {
       this.map = map;
   }
   public final void clear() {
       map.clear();
   }
   public final boolean contains(Object presented) {
       return map.containsKey(presented);
   }
   /**
    * Iteration goes through a ValueIterator built on this set.
    */
   public final Iterator iterator() {
       return new ValueIterator(this);
   }
   public final boolean remove(Object event) {
       return map.removeEntry(event) != null;
   }
   public final int size() {
       // Reads the map's size field directly.
       return map.size;
   }
}
