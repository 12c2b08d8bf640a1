/*
 * Iterator of map entries built from the tree behind a given entry set.
 */
package app.messages;

import java.util.Map;

public final class MapEntryConverter extends LinkedEntryIterator<Map.Entry> {
    public MapEntryConverter(EntrySet entrySet) {
        super(entrySet.tree);
    }
}
