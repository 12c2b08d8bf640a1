/*
 * Key type whose only members are the equals and hashCode overrides.
 */
package app.messages;

public final class IdentityKey {

    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
