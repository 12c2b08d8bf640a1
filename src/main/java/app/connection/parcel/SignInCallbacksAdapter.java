package app.connection.parcel;

/**
 * Inherits all dispatch from SignInCallbacksStub and adds no members.
 */
public class SignInCallbacksAdapter extends SignInCallbacksStub {
}
