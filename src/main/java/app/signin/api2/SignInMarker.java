/*
 * Empty final class used as the type of the last SignInOptions constructor argument.
 */
package app.signin.api2;

public final class SignInMarker {
}
