/*
 * Base callback whose three handlers each throw UnsupportedOperationException, so a subclass
 * overrides only the event it expects and any other event fails at once.
 */
package app.signin.internal2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInCallbacksStub extends SignInCallbacksStub2 {
  @Override
  public void onSignIn(
      GoogleSignInAccount googleSignInAccount,
      Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onSignOut(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onRevoke(Status status) {
    throw new UnsupportedOperationException();
  }
}
