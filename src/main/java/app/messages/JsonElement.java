/*
 * Base JSON tree node. getAsJsonObject narrows the node to JsonObject or throws. toString renders
 * the node as text by writing it through TypeAdapters.JSON_ELEMENT_ADAPTER into a lenient
 * JsonWriter over a StringWriter.
 */
package app.messages;

import java.io.IOException;
import java.io.StringWriter;

public class JsonElement {
    public final JsonObject getAsJsonObject() {
        boolean z = this instanceof JsonObject;
        if (z) {
            return (JsonObject) this;
        }
        // String.valueOf calls toString, so the message shows the element as JSON; 19 is the
        // length of the "Not a JSON Object: " prefix, which presizes the builder.
        String valueOf = String.valueOf(this);
        StringBuilder sb = new StringBuilder(valueOf.length() + 19);
        sb.append("Not a JSON Object: ");
        sb.append(valueOf);
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            TypeAdapters.JSON_ELEMENT_ADAPTER.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
