/*
 * Final class that overrides equals and hashCode with its own versions.
 */
package app.messages;

public final class Identity {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
