/*
 * Iterates the map behind a MapKeySet, returning each entry's value instead of the entry.
 */
package app.messages;

public final class ValueIterator extends LinkedEntryIterator {

    public ValueIterator(MapKeySet keySet) {
        super(keySet.map);
    }

    @Override
    public final Object next() {
        return this.nextEntry().value;
    }
}
