/*
 * Adapts a ConnectionFailedListener to BaseServiceClient's failure-listener interface by passing
 * each ConnectionResult unchanged to the wrapped listener.
 */
package app.auth.parcel;

import api.internal.manager.ConnectionFailedListener;

import com.google.android.gms.common.ConnectionResult;

public final class ResultForwarder implements BaseServiceClient.ConnectionFailureListener {
   public final ConnectionFailedListener self;

   public ResultForwarder(ConnectionFailedListener listener) {
       this.self = listener;
   }

   @Override
   public final void onConnectionFailed(ConnectionResult result) {
       this.self.onConnectionFailed(result);
   }
}
