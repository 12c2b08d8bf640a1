/*
 * Collects attributes, a timestamp and an event array through chained setters, then passes them to
 * the StoredConfig constructor in build. Defaults are an empty object,
 * StoredConfig.defaultTimestamp() and an empty array.
 */
package app.messages;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventBuilder2 {
    public JSONObject attributes;
    public Date timestamp;
    public JSONArray eventList;

    public EventBuilder2(UserMessage message) {
        attributes = new JSONObject();
        timestamp = StoredConfig.defaultTimestamp();
        eventList = new JSONArray();
    }

    public final EventBuilder2 setAttributes(JSONObject value) {
        try {
            // The object is copied by serializing and reparsing it, so later changes to the
            // caller's object do not reach this builder. If parsing fails, the previous attributes
            // are kept.
            attributes = new JSONObject(value.toString());
        } catch (JSONException ignored) {}
        return this;
    }

    public final EventBuilder2 setTimestamp(Date value) {
        timestamp = value;
        return this;
    }

    public final EventBuilder2 setItems(JSONArray items) {
        try {
            // The array is copied the same way as the attributes. On a JSONException the earlier
            // array stays in place.
            eventList = new JSONArray(items.toString());
        } catch (JSONException ignored) {}
        return this;
    }

    public final StoredConfig build() throws JSONException {
        return new StoredConfig(this.attributes, this.timestamp, this.eventList);
    }
}
