/*
 * Declares a final class that overrides both equals and hashCode.
 */
package app.messages;

public final class KeyedValue2 {

    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
