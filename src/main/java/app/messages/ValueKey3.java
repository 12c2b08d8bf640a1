/*
 * Final class with a no-argument constructor that overrides equals and hashCode.
 */
package app.messages;

public final class ValueKey3 {
    public ValueKey3() {

    }

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }
    @Override
    public final int hashCode() {
        throw null;
    }
}
