/*
 * Declares a final class without fields that overrides equals and hashCode.
 */
package app.language.model;

public final class KeyHolder {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
