/*
 * Reads a map of string keys to string values from an XML resource in a single pass over the
 * pull-parser events. A missing resource or malformed XML is logged, and the entries read before
 * the failure are still returned.
 */
package app.messages;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads remote-config defaults from an XML resource of entry elements holding a key and a value. */
public final class ConfigLoader {
    private ConfigLoader() {}

    public static Map<String, String> load(Context context, int resourceId) {
        Map<String, String> values = new HashMap<>();
        try {
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            try {
                // tag names the element whose text comes next, so text goes to key or value only
                // when it sits directly inside those elements.
                String tag = null;
                String key = null;
                String value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.TEXT) {
                        if ("key".equals(tag)) {
                            key = parser.getText();
                        } else if ("value".equals(tag)) {
                            value = parser.getText();
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        // An entry is stored only if both its key and its value were seen, and a
                        // repeated key overwrites the earlier one. Both are then reset, so parts
                        // of one entry never carry over to the next.
                        if ("entry".equals(parser.getName())) {
                            if (key != null && value != null) {
                                values.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing tag at every end tag keeps whitespace between elements from
                        // overwriting key or value.
                        tag = null;
                    }
                }
            } finally {
                parser.close();
            }
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            Log.e("MLKit RemoteConfigRestC", "Loading the remote config defaults failed", e);
        }
        return values;
    }
}
