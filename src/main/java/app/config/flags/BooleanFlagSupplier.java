/*
 * Wraps one key and its default as a FlagSupplier. Each read() goes through
 * ConfigFlag.readGservicesBoolean again; no value is stored.
 */
package app.config.flags;

/** Reads a boolean from Gservices. */
public final class BooleanFlagSupplier implements FlagSupplier<Boolean> {
    public final String key;
    public final boolean defaultValue;

    public BooleanFlagSupplier(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public Boolean read() {
        return ConfigFlag.readGservicesBoolean(key, defaultValue);
    }
}
