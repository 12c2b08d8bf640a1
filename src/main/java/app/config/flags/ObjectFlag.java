/*
 * Caches nothing itself. Both the stored-text path and the preference path go through the decoder.
 */
package app.config.flags;

import android.content.SharedPreferences;

/** Flag whose stored text is turned into a value by a decoder. */
public final class ObjectFlag<T> extends ConfigFlag<T> {
    public final ValueDecoder<T> decoder;

    public ObjectFlag(FlagConfig config, String name, T defaultValue, ValueDecoder<T> decoder) {
        super(config, name, defaultValue);
        this.decoder = decoder;
    }

    @Override
    public T parseValue(String value) {
        return decoder.decode(value);
    }

    @Override
    public T readFromPrefs(SharedPreferences sharedPrefs) {
        // A missing key gives null without calling the decoder. Unlike BooleanFlag, a non-string
        // value's ClassCastException is not caught here.
        String value = sharedPrefs.getString(sharedPrefKey, null);
        return value == null ? null : parseValue(value);
    }
}
