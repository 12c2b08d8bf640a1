/*
 * Rebuilds a MethodInvocation from a length-prefixed parcel. It reads fields by id until the
 * object's end offset, skipping unknown ids, then passes them to the constructor. Ids 1 to 3 and 8
 * are ints, ids 4 and 5 are longs, and ids 6 and 7 are strings. Any field missing from the parcel
 * keeps its zero or null default.
 */
package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

public final class RecordParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateObjectHeader(parcel);
      String methodName = null;
      String clientName = null;
      long startTime = 0L;
      long endTime = 0L;
      int methodKey = 0;
      int resultStatusCode = 0;
      int connectionResultStatusCode = 0;
      int serviceId = 0;

      // Fields are matched by id and not by position, so their order in the parcel does not decide
      // which variable each one fills.
      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getFieldId(header)) {
         case 1:
            methodKey = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            resultStatusCode = ParcelReader.readInt(parcel, header);
            break;
         case 3:
            connectionResultStatusCode = ParcelReader.readInt(parcel, header);
            break;
         case 4:
            startTime = ParcelReader.readLong(parcel, header);
            break;
         case 5:
            endTime = ParcelReader.readLong(parcel, header);
            break;
         case 6:
            methodName = ParcelReader.readString(parcel, header);
            break;
         case 7:
            clientName = ParcelReader.readString(parcel, header);
            // Field 8 is read after the strings but passed last to the MethodInvocation constructor.
            break;
         case 8:
            serviceId = ParcelReader.readInt(parcel, header);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Runs only once the loop has reached end, closing the header opened by validateObjectHeader
      // at the start.
      ParcelReader.finishObjectHeader(parcel, end);
      return new MethodInvocation(methodKey, resultStatusCode, connectionResultStatusCode, startTime, endTime, methodName, clientName, serviceId);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MethodInvocation[size];
   }
}
