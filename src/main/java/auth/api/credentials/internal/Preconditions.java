/*
 * Null check that returns its argument unchanged, throwing NullPointerException through
 * Objects.requireNonNull when it is null.
 */
package auth.api.credentials.internal;

import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;

public final class Preconditions {
    @NonNullDecl
    public static <T> T checkNotNull(@NonNullDecl T reference) {
        return Objects.requireNonNull(reference);
    }
}
