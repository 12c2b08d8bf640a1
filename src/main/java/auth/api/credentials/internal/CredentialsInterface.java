/*
 * Marker interface for the credentials service binder; it declares no methods.
 */
package auth.api.credentials.internal;

import android.os.IInterface;

public abstract interface CredentialsInterface extends IInterface
{
}
