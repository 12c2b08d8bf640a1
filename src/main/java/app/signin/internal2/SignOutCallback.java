/*
 * Completes its SignOutOperation with the Status delivered to onRevoke; onSignIn and onSignOut
 * still throw from the base stub.
 */
package app.signin.internal2;

import com.google.android.gms.common.api.Status;

public final class SignOutCallback extends SignInCallbacksStub {
  public final SignOutOperation operation;

  public SignOutCallback(SignOutOperation signOutOperation) {
    this.operation = signOutOperation;
  }

  @Override
  public final void onRevoke(Status status) {
    this.operation.setResult(status);
  }
}
