/*
 * Rebuilds a UserSession from a parcel by reading fields by id until the object's end offset is
 * reached, skipping any id it does not know.
 */
package app.parcel;

import app.auth.parcel.safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the UserSession fields by id: 1 allowed, 2 expiryTimeMillis, 3 startTimeMillis.
 */
public final class ExtensionTokenCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      // Fields absent from the parcel stay 0 or false.
      long startTimeMillis = 0;
      long expiryTimeMillis = 0;
      boolean allowed = false;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getFieldId(header)) {
            case 1:
               allowed = ParcelReader.readBoolean(parcel, header);
               break;
            case 2:
               expiryTimeMillis = ParcelReader.readLong(parcel, header);
               break;
            case 3:
               startTimeMillis = ParcelReader.readLong(parcel, header);
               break;
            default:
               ParcelReader.skipField(parcel, header);
         }
      }

      ParcelReader.finishObjectHeader(parcel, end);
      // The constructor takes startTimeMillis before expiryTimeMillis, the reverse of the order of
      // their ids.
      return new UserSession(allowed, startTimeMillis, expiryTimeMillis);
   }

   /**
    * Returns an array of nulls with the requested length.
    */
   @Override
   public final Object[] newArray(int count) {
      return new UserSession[count];
   }

}
