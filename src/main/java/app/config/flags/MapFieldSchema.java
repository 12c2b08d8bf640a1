/*
 * Implements the field-schema operations for map fields by casting each Object argument to
 * MapField and delegating to its methods. Merging copies the target first when it is immutable and
 * then merges in the source, while the read-only and mutable view methods both return the same
 * MapField object unchanged.
 */
package app.config.flags;

import java.util.Iterator;
import java.util.Map;

/**
 * Schema operations for fields of type {@code map}.
 */
public final class MapFieldSchema implements FieldSchema {
    @Override
    public final int getSerializedSize(final int fieldNumber, final Object o, final Object o2) {
        MapField<?, ?> mapField = (MapField)o;
        if (mapField.isEmpty()) return 0;
        
        Iterator<?> iterator = mapField.entrySet().iterator();
        if (iterator.hasNext()) {
            final Map.Entry<?, ?> entry = (Map.Entry<?, ?>)iterator.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
        return 0;
    }

    @Override
    public final MapEntryLite<?, ?> getForMapMetadata(final Object o) {
        throw new NoSuchMethodError();
    }

    @Override
    public final Map<?, ?> asReadOnlyMap(final Object o) {
        return (MapField)o;
    }

    @Override
    public final Object mergeMaps(final Object o, final Object o2) {
        MapField mapField = (MapField)o;
        final MapField mapField2 = (MapField)o2;
        // An empty source returns the target untouched, even if it is immutable; merging a
        // non-empty source into a frozen map works on a copy, so the frozen original is not
        // modified.
        if (!mapField2.isEmpty()) {
            if (!mapField.isMutable()) {
                mapField = mapField.copy();
            }
            mapField.mergeFrom(mapField2);
        }
        return mapField;
    }

    @Override
    public final boolean isImmutable(final Object o) {
        return !((MapField)o).isMutable();
    }

    @Override
    public final Object toImmutable(final Object o) {
        ((MapField)o).makeImmutable();
        // Freezes the map in place and returns the same object.
        return o;
    }

    @Override
    public final Object newMapField(final Object o) {
        // The argument is ignored; the result is a copy of the shared empty MapField instance.
        MapField emptyMapField = MapField.emptyMapField();
        return emptyMapField.copy();
    }

    @Override
    public final Map<?, ?> asMapView(final Object o) {
        return (MapField)o;
    }
}
