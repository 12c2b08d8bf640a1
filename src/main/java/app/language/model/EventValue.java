package app.language.model;

/**
 * Final class holding no fields that overrides equals and hashCode.
 */
public final class EventValue {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
