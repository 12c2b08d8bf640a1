/*
 * A final class with no fields, overriding just equals and hashCode.
 */
package app.ads.config.model;

public final class KeyStub2 {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
