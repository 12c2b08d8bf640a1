/*
 * Declares a final class that overrides only equals and hashCode.
 */
package app.ads.config.model;

public final class KeyStub3 {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
