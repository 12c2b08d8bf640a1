/*
 * Stores an intent, an activity and a request code. On execute, the activity starts that intent
 * for a result; a null intent makes execute do nothing.
 */
package app.auth.parcel;

import android.app.Activity;
import android.content.Intent;

public final class GiftPanel extends ChannelInfo {
   public final Intent intent;
   public final Activity activity;
   public final int requestCode;

   public GiftPanel(Intent forwardingIntent, Activity activity, int requestCode) {
      this.intent = forwardingIntent;
      this.activity = activity;
      this.requestCode = requestCode;
   }

   @Override
   public final void execute() {
      if(this.intent != null) {
         this.activity.startActivityForResult(this.intent, this.requestCode);
      }

   }
}
