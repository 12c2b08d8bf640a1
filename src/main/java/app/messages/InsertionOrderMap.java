package app.messages;

import java.util.LinkedHashMap;

/** A map that keeps its keys in the order they were first put. */
public final class InsertionOrderMap<K, V> extends LinkedHashMap<K, V> {
}
