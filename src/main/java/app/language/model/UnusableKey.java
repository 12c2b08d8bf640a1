/*
 * Declares a final class whose only members are overrides of equals and hashCode.
 */
package app.language.model;

public final class UnusableKey {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
