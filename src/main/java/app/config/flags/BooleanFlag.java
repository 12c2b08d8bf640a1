/*
 * Decides a flag's Boolean value for ConfigFlag, from either stored text or a SharedPreferences
 * entry. Text is matched against GservicesReader's true and false patterns, and the preference is
 * read as a boolean.
 */
package app.config.flags;

import android.content.SharedPreferences;

/** Boolean flag; text that is neither a true nor a false word counts as unset. */
public final class BooleanFlag extends ConfigFlag<Boolean> {
    public BooleanFlag(FlagConfig config, String name, Boolean defaultValue) {
        super(config, name, defaultValue);
    }

    @Override
    public Boolean parseValue(String value) {
        if (GservicesReader.TRUE_PATTERN.matcher(value).matches()) {
            return Boolean.TRUE;
        }
        if (GservicesReader.FALSE_PATTERN.matcher(value).matches()) {
            return Boolean.FALSE;
        }
        return null;
    }

    @Override
    public Boolean readFromPrefs(SharedPreferences sharedPrefs) {
        try {
            // The false default is used only when the key is absent. A key stored as another type
            // makes getBoolean throw ClassCastException, which turns into null here.
            return sharedPrefs.getBoolean(sharedPrefKey, false);
        } catch (ClassCastException e) {
            return null;
        }
    }
}
