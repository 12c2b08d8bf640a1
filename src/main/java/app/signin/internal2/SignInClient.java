/*
 * Client for the sign-in service that, while being constructed, builds the GoogleSignInOptions it
 * sends with each call. It copies the passed options or starts from empty ones, sets a log session
 * id from TokenGenerator, and adds every scope from the client options. The other overrides give
 * the ScopedClient base its service action, descriptor and minimum APK version, and wrap the bound
 * IBinder as an ISignInService. Operations read the finished options through getSignInOptions.
 */
package app.signin.internal2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import api.ApiClient;
import app.auth.parcel.ClientOptions;
import app.auth.parcel.ScopedClient;
import auth.api.credentials.internal.TokenGenerator;

public final class SignInClient extends ScopedClient {
  public final GoogleSignInOptions options;

  public SignInClient(Context context, Looper looper,
      ClientOptions clientOptions, GoogleSignInOptions signInOptions,
      ApiClient.ConnectionCallbacks connectionCallbacks,
      ApiClient.ConnectionFailedListener connectionFailedListener) {
    super(context, looper, 91, clientOptions, connectionCallbacks, connectionFailedListener);

    GoogleSignInOptions.Builder builder;
    if (signInOptions != null) {
      builder =
          new
              GoogleSignInOptions.Builder(
              signInOptions);
    } else {
      builder =
          new
              GoogleSignInOptions.Builder();
    }
    // Each constructed client calls generateToken once, so the id is fixed for this client's
    // lifetime.
    builder.setLogSessionId(TokenGenerator.generateToken());
    // With an empty scope set the options keep only the scopes they were copied with.
    if (!clientOptions.getScopes().isEmpty()) {
      for (Scope scope : clientOptions.getScopes()) {
        builder.requestScopes(scope);
      }
    }
    this.options = builder.build();
  }

  @Override
  public final int getMinApkVersion() {
    return 12451000;
  }

  @Override
  public final IInterface createServiceInterface(IBinder iBinder) {
    // A null binder yields null rather than a proxy.
    if (iBinder == null) {
      return null;
    }

    IInterface queryLocalInterface =
        iBinder.queryLocalInterface(
            "com.google.android.gms.auth.api.signin.internal.ISignInService");
    // In the same process queryLocalInterface returns the local service object directly; otherwise
    // calls go through a SignInServiceProxy over the binder.
    if (queryLocalInterface instanceof ISignInService) {
      return (ISignInService) queryLocalInterface;
    } else {
      return
          new SignInServiceProxy(iBinder);
    }
  }

  @Override
  public final String getServiceAction() {
    return "com.google.android.gms.auth.api.signin.service.START";
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.auth.api.signin.internal.ISignInService";
  }

  /**
   * Both operations pass these options on each service call.
   */
  public final GoogleSignInOptions getSignInOptions() {
    return this.options;
  }
}
