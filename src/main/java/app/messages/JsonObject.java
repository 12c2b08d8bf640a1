/*
 * JSON object node that keeps its members in an InsertionOrderMap keyed by member name. add, has,
 * get and entrySet pass straight through to that map. Two JsonObjects are equal when their member
 * maps are equal, and the hash code is the map's hash code.
 */
package app.messages;

import java.util.Map;
import java.util.Set;

public final class JsonObject extends JsonElement {
    public final InsertionOrderMap<String, JsonElement> members = new InsertionOrderMap<>();

    public final Set<Map.Entry<String, JsonElement>> entrySet() {
        return this.members.entrySet();
    }

    public final void add(String str, JsonElement element) {
        this.members.put(str, element);
    }

    public final boolean has(String str) {
        return this.members.containsKey(str);
    }

    public final JsonElement get(String str) {
        return this.members.get(str);
    }

    /**
     * Casts the stored element; a member that holds another JsonElement type throws
     * ClassCastException, and the same holds for getAsJsonObject.
     */
    public final JsonArray getAsJsonArray(String str) {
        return (JsonArray) this.members.get(str);
    }

    public final JsonObject getAsJsonObject(String str) {
        return (JsonObject) this.members.get(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this || (obj instanceof JsonObject && ((JsonObject) obj).members.equals(this.members))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }
}
