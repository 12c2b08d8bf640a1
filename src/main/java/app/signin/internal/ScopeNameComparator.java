/*
 * Orders Scope objects lexicographically by their getScopeUri strings, using the same rule as
 * ScopeComparator but without a shared instance.
 */
package app.signin.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Compares scopes by their scope URIs.
 */
public final class ScopeNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Scope scope2 = (Scope) obj2;
        return scope.getScopeUri().compareTo(scope2.getScopeUri());
    }
}
