/*
 * Final class that overrides equals and hashCode and has no fields.
 */
package app.language.model;

public final class PlaceholderRecordSeven {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
