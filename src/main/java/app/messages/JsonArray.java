/*
 * JSON array node that keeps its elements in an ArrayList in insertion order. Equality and hash
 * code come from that list, so two arrays holding equal elements in the same order are equal.
 */
package app.messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    public final List<JsonElement> elements = new ArrayList<>();

    /**
     * There is no null check, so a null reference is stored as given.
     */
    public final void add(JsonElement jsonElement) {
        this.elements.add(jsonElement);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonArray) && ((JsonArray) obj).elements.equals(this.elements));
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public final Iterator<JsonElement> iterator() {
        // This is the list's own iterator, so removing through it changes this array.
        return this.elements.iterator();
    }
}
