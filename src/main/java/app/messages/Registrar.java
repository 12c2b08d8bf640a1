/*
 * Reads and writes one installation record as four keys in a private SharedPreferences file.
 * saveToken stores all four keys, and fetchToken rebuilds a TokenRecord from them.
 */
package app.messages;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the installation record of this app in its preferences. */
public final class Registrar {
    public static final String PREFS = "com.google.mlkit.installations";

    public final SharedPreferences preferences;

    public Registrar(Context context) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved record, or null when none was saved. */
    public final TokenRecord fetchToken(LatencyMetrics metrics) {
        // The id key alone decides whether a record exists; without it the other keys are not
        // read.
        String key = preferences.getString("id", null);
        if (key == null) {
            return null;
        }
        // Missing keys fall back to REGISTERED, an empty token and expiry 0. A stored kind that is
        // not a TokenKind name makes valueOf throw IllegalArgumentException.
        return new TokenRecord(TokenKind.valueOf(preferences.getString("kind", TokenKind.REGISTERED.name())),
                key, preferences.getString("token", ""), preferences.getLong("expires", 0));
    }

    public final void saveToken(TokenRecord record, LatencyMetrics metrics) {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // a later fetchToken in this process sees the four keys together.
        preferences.edit()
                .putString("kind", record.getKind().name())
                .putString("id", record.getKey())
                .putString("token", record.getValue())
                .putLong("expires", record.getExpiresAtMillis())
                .apply();
    }
}
