/*
 * Final class without fields that overrides both equals and hashCode.
 */
package app.ads.config.model;

public final class ConsentSnapshot {

    @Override
    public boolean equals(Object o) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
