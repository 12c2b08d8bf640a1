/*
 * Holds an account, a session id and a sign-in account, with a version, for passing across a
 * Parcel. writeToParcel writes them as fields 1 to 4 inside a header, and AccountRequestCreator
 * reads them back by the same ids.
 */
package app.auth.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequestParcel extends ParcelableBase {
   public final int version;
   public final Account account;
   public final int sessionId;
   public final GoogleSignInAccount signInAccount;
   public static final Parcelable.Creator<AccountRequestParcel> CREATOR = new AccountRequestCreator();

   public AccountRequestParcel(int mVersionCode, Account account, int sessionId, GoogleSignInAccount signInAccount) {
      this.version = mVersionCode;
      this.account = account;
      this.sessionId = sessionId;
      this.signInAccount = signInAccount;
   }

   /**
    * Fixes the version field at 2, leaving the caller to supply only the three data values.
    */
   public AccountRequestParcel(Account account, int sessionId, GoogleSignInAccount signInAccount) {
      this(2, account, sessionId, signInAccount);
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // headerStart goes to finishHeader after the last field is written, so these two calls must
      // enclose every field write.
      int headerStart = ParcelWriter.beginHeader(out);
      ParcelWriter.writeInt(out, 1, this.version);
      ParcelWriter.writeParcelable(out, 2, this.account, flags, false);
      ParcelWriter.writeInt(out, 3, this.sessionId);
      ParcelWriter.writeParcelable(out, 4, this.signInAccount, flags, false);
      ParcelWriter.finishHeader(out, headerStart);
   }
}
