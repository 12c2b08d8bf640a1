/*
 * Turns a stored status code and extras into a ConnectionResult when a pending request is
 * delivered. It resets the client state and passes the result to the subclass's finishWith.
 */
package app.auth.parcel;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class PendingResultTask extends PendingRequest {
   public final BaseServiceClient client;
   public final int statusCode;
   public final Bundle extras;

   public PendingResultTask(BaseServiceClient client, int statusCode, Bundle extras) {
      super(client, Boolean.TRUE);
      this.client = client;
      this.statusCode = statusCode;
      this.extras = extras;
   }


   @Override
   public final void deliverResult(Object obj) {
      // A zero status is only reported as a failure when no resolution is available
      if (this.statusCode == 0) {
         if (!this.isResolutionAvailable()){
            BaseServiceClient.resetState(this.client, 1, null);
            // For example, status 0 with isResolutionAvailable false gives ConnectionResult(8,
            // null). When it returns true, nothing is reset or finished.
            this.finishWith(new ConnectionResult(8, null));
         }
      } else {
         BaseServiceClient.resetState(this.client, 1, null);
         PendingIntent intent = null;
         Bundle extras = this.extras;
         if (extras != null) {
            // A non-zero status such as 4, with extras holding pendingIntent, yields
            // ConnectionResult(4, intent). Without extras the intent stays null.
            intent = (PendingIntent) extras.getParcelable("pendingIntent");
         }
         this.finishWith(new ConnectionResult(this.statusCode, intent));
      }
   }

   @Override
   public final void onRelease() {
   }

   public abstract boolean isResolutionAvailable();

   public abstract void finishWith(ConnectionResult result);
}
