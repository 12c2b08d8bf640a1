/*
 * Marker interface for the auth service binder; it declares no methods.
 */
package auth.api.internal;

import android.os.IInterface;

public abstract interface AuthInterface extends IInterface
{
}
