/*
 * Lets the keys of a JSONObject be used in a for-each loop. Each call to iterator returns the
 * object's own key iterator, so the keys are read from the object itself and not from a copy.
 */
package app.messages;

import java.util.Iterator;

import org.json.JSONObject;

public final class JsonKeyIterable implements Iterable {

    public final JSONObject jsonObject;

    public JsonKeyIterable(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public Iterator iterator() {
        JSONObject object = jsonObject;
        // Reading the field makes sure RemoteConfigFetcher is initialized.
        ImmutableList components = RemoteConfigFetcher.COMPONENT_LIST;
        return object.keys();
    }
}
