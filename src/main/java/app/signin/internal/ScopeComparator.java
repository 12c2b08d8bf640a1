/*
 * Orders Scope objects by the natural String order of getScopeUri, which is lexicographic by
 * UTF-16 code unit. One shared instance is kept in INSTANCE. Both arguments are cast to Scope, so
 * an argument of another type throws ClassCastException.
 */
package app.signin.internal;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Compares scopes by their scope URIs.
 */
public final class ScopeComparator implements Comparator {

    public static final Comparator INSTANCE = new ScopeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Scope scope2 = (Scope) obj2;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        // For example, a URI starting "email" sorts before one starting "profile" because 'e'
        // precedes 'p'.
        return scope.getScopeUri().compareTo(scope2.getScopeUri());
    }

}
