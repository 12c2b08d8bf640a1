/*
 * Final class with no fields that declares its own equals and hashCode overrides.
 */
package app.messages;

public final class EqualityWrapper {
    @Override
    public final boolean equals(Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
