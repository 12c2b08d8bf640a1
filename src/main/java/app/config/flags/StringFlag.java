/*
 * Defines a configuration flag whose value is a string, read from SharedPreferences under
 * sharedPrefKey and passed through parseValue unchanged.
 */
package app.config.flags;

import android.content.SharedPreferences;
import android.util.Log;

public final class StringFlag extends ConfigFlag {
    public StringFlag(FlagConfig config, String configName, String defaultValue) {
        super(config, configName, defaultValue);
    }

    @Override
    public final Object readFromPrefs(SharedPreferences prefs) {
        return readString(prefs);
    }

    @Override
    public final Object parseValue(String rawValue) {
        return rawValue;
    }

    public final String readString(SharedPreferences prefs) {
        try {
            // Returns null when the key is absent.
            return prefs.getString(sharedPrefKey, null);
        } catch (ClassCastException e) {
            // The exception means the value stored under the key has another type; it is logged,
            // and the flag is treated as missing by returning null.
            String s = String.valueOf(sharedPrefKey);
            if (s.length() != 0) {
                s = "Invalid string value in SharedPreferences for ".concat(s);
            } else {
                s = new String("Invalid string value in SharedPreferences for ");
            }

            Log.e("PhenotypeFlag", s, e);
            return null;
        }
    }
}
