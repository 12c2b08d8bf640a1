/*
 * Abstract subclass of SignInCallbacksStub that adds no members, so subclasses still supply
 * onSignInResult.
 */
package app.connection.parcel;

public abstract class SignInCallbacksAdapter extends SignInCallbacksStub {
}
