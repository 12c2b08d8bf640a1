/*
 * Holds one mutable Scope set, which starts as null, and has no behaviour.
 */
package app.auth.parcel;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ScopeHolder {
   public Set<Scope> scopes;
}
