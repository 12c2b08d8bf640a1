package app.ads.config.model;

/**
 * Base for wrappers whose {@code toString()} delegates to the wrapped value.
 */
public abstract class AbstractValueWrapper {

    /** Returns the wrapped value. */
    public abstract Object getValue();

    @Override
    public final String toString() {
        // A null from getValue() makes this throw NullPointerException.
        return getValue().toString();
    }
}
