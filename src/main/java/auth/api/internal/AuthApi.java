/*
 * Implements SignInMarker and declares no members of its own.
 */
package auth.api.internal;

import app.signin.api.SignInMarker;

public final class AuthApi implements SignInMarker
{
}
