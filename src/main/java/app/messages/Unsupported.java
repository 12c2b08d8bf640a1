/*
 * Overrides equals and hashCode so that every call to either method throws a NullPointerException
 * instead of returning.
 */
package app.messages;

public final class Unsupported {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
