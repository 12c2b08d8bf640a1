/*
 * Abstract options for a detector: model name, result cap, mode level and two flags. create
 * returns a builder already filled with defaults.
 */
package app.messages;

import app.common.Level;

public abstract class DetectorOptions {
    public abstract int getMaxResults();

    public abstract Level getMode();

    public abstract String getModelName();

    public abstract boolean isMultipleObjects();

    public abstract boolean isTrackingEnabled();

    // Returns a builder preset with the default options for the given model name.
    public static ConfigBuilder3 create(String str) {
        DetectorOptionsBuilder builder = new DetectorOptionsBuilder();
        // For create("x"), the builder holds model x, single-object mode, tracking on,
        // Level.VERY_LOW and at most 1 result, and it is returned as its ConfigBuilder3 supertype.
        builder.setModelName(str);
        builder.setMultipleObjects(false);
        builder.setTrackingEnabled(true);
        builder.setMode(Level.VERY_LOW);
        builder.setMaxResults(1);
        return builder;
    }
}
