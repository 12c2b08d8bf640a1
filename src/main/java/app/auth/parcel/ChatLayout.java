/*
 * Carries a version, an account-accessor binder, a ConnectionResult and two flags across a Parcel.
 * They are written as fields 1 to 5 and read back through ConnectionResultCreator. Two instances
 * are equal when their connection results are equal and their binders, viewed as AccountAccessor
 * interfaces, are equal. The version and the two flags play no part in equality.
 */
package app.auth.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

import com.google.android.gms.common.ConnectionResult;

public final class ChatLayout extends ParcelableBase {
   public final int version;
   public final IBinder binder;
   public final ConnectionResult connectionResult;
   public final boolean saveDefaultAccount;
   public final boolean fromCrossClientAuth;
   public static final Parcelable.Creator<ChatLayout> CREATOR = new ConnectionResultCreator();

   public ChatLayout(int mVersionCode, IBinder mAccountAccessorBinder, ConnectionResult connectionResult, boolean mIsSaveDefaultAccount, boolean isFromCrossClientAuth) {
      this.version = mVersionCode;
      this.binder = mAccountAccessorBinder;
      this.connectionResult = connectionResult;
      this.saveDefaultAccount = mIsSaveDefaultAccount;
      this.fromCrossClientAuth = isFromCrossClientAuth;
   }

   /**
    * Returns null when no binder was supplied; otherwise it wraps the binder with
    * AccountAccessor.Stub.asInterface.
    */
   public final AccountAccessor getBinderInterface() {
      return this.binder == null ? null : AccountAccessor.Stub.asInterface(this.binder);
   }

   public final ConnectionResult getConnectionResult() {
      return this.connectionResult;
   }

   @Override
   public final boolean equals(Object obj) {
      if(obj == null) {
         return false;
      } else if(this == obj) {
         return true;
      } else if(!(obj instanceof ChatLayout)) {
         return false;
      } else {
         ChatLayout other = (ChatLayout)obj;
         // Binders are compared through getBinderInterface and ObjectUtils.equal, as
         // AccountAccessor interfaces, and not as raw IBinder references.
         return this.connectionResult.equals(other.connectionResult) && ObjectUtils.equal(this.getBinderInterface(),
                  other.getBinderInterface());
      }
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      int headerStart = ParcelWriter.beginHeader(out);
      ParcelWriter.writeInt(out, 1, this.version);
      ParcelWriter.writeBinder(out, 2, this.binder, false);
      ParcelWriter.writeParcelable(out, 3, this.connectionResult, flags, false);
      ParcelWriter.writeBoolean(out, 4, this.saveDefaultAccount);
      ParcelWriter.writeBoolean(out, 5, this.fromCrossClientAuth);
      ParcelWriter.finishHeader(out, headerStart);
   }
}
