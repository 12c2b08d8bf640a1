/*
 * Lets map-field code work on map fields typed only as Object. It covers sizing one field,
 * merging, freezing, views and creating a new field from a default entry.
 */
package app.config.flags;

import java.util.Map;

/** Schema operations of map fields. */
public interface FieldSchema {
    int getSerializedSize(int fieldNumber, Object mapField, Object mapDefaultEntry);

    MapEntryLite<?, ?> getForMapMetadata(Object mapDefaultEntry);

    Map<?, ?> asReadOnlyMap(Object mapField);

    Object mergeMaps(Object destMapField, Object srcMapField);

    boolean isImmutable(Object mapField);

    Object toImmutable(Object mapField);

    Object newMapField(Object mapDefaultEntry);

    Map<?, ?> asMapView(Object mapField);
}
