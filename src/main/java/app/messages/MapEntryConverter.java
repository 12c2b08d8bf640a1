package app.messages;

import java.util.Map;

public final class MapEntryConverter extends AbstractMapEntryIterator<Map.Entry> {
    public MapEntryConverter(EntrySet entrySet) {
        super(entrySet.map);
    }
}
