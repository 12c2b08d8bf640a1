/*
 * Rebuilds an AccountRequestParcel from a length-prefixed parcel. It reads fields by numeric id
 * until the object's end offset, skipping ids it does not know, then passes the collected values
 * to the four-argument constructor. These ids must match the ones
 * AccountRequestParcel.writeToParcel writes.
 */
package app.auth.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // end is the offset where this object's data stops, and it bounds the field loop below.
      int end = ParcelReader.validateObjectHeader(parcel);
      Account account = null;
      GoogleSignInAccount signInAccount = null;
      // A field that is absent from the parcel keeps its default here, so a parcel without field 4
      // yields a null signInAccount.
      int version = 0;
      int sessionId = 0;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getFieldId(header)) {
         case 1:
            version = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
            break;
         case 3:
            sessionId = ParcelReader.readInt(parcel, header);
            break;
         case 4:
            signInAccount = ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      ParcelReader.finishObjectHeader(parcel, end);
      return new AccountRequestParcel(version, account, sessionId, signInAccount);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AccountRequestParcel[size];
   }
}
