/*
 * Final class whose only members override equals and hashCode, the methods hash-based collections
 * use for keys.
 */
package app.messages;

public final class NameKey {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
