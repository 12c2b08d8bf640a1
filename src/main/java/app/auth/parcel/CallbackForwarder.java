/*
 * Adapts a ConnectionCallbacks instance to the BaseServiceClient.BaseConnectionCallbacks interface
 * by passing each connected and suspended event, with its argument unchanged, to the wrapped
 * delegate.
 */
package app.auth.parcel;

import android.os.Bundle;

import api.internal.manager.ConnectionCallbacks;

public final class CallbackForwarder implements BaseServiceClient.BaseConnectionCallbacks {
   public final ConnectionCallbacks delegate;

   public CallbackForwarder(ConnectionCallbacks delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onConnectionSuspended(int cause) {
      this.delegate.onConnectionSuspended(cause);
   }

   @Override
   public final void onConnected(Bundle connectionHint) {
      this.delegate.onConnected(connectionHint);
   }
}
