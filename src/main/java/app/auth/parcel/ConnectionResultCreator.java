/*
 * Rebuilds a ChatLayout from a field-tagged Parcel. It reads the object header to find where the
 * object ends, then reads tagged fields up to that position and stores each one by its field id.
 * Finally it finishes the header and builds the object. Fields may arrive in any order, and absent
 * ones keep their defaults.
 */
package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelReader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int headerEnd = ParcelReader.beginObjectHeader(parcel);
      IBinder binder = null;
      ConnectionResult result = null;
      int versionCode = 0;
      boolean saveDefaultAccount = false;
      boolean fromCrossClientAuth = false;

      // The loop is bounded by headerEnd from beginObjectHeader, so every read must move
      // dataPosition forward.
      while(parcel.dataPosition() < headerEnd) {
         int header = ParcelReader.readFieldHeader(parcel);
         switch(ParcelReader.getFieldId(header)) {
         case 1:
            versionCode = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            binder = ParcelReader.readStrongBinder(parcel, header);
            break;
         case 3:
            result = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
            break;
         case 4:
            saveDefaultAccount = ParcelReader.readBoolean(parcel, header);
            break;
         case 5:
            fromCrossClientAuth = ParcelReader.readBoolean(parcel, header);
            break;
         default:
            // Unknown ids are skipped rather than rejected.
            ParcelReader.skipField(parcel, header);
         }
      }

      ParcelReader.finishObjectHeader(parcel, headerEnd);
      return new ChatLayout(versionCode, binder, result, saveDefaultAccount, fromCrossClientAuth);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ChatLayout[size];
   }
}
