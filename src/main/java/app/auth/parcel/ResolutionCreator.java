/*
 * Rebuilds a ParcelableConfig from a field-tagged Parcel. It reads a version, two flags and two
 * ints by field id until the object's end position, then constructs the result from whatever was
 * read.
 */
package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResolutionCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int headerEnd = ParcelReader.beginObjectHeader(parcel);
      // Absent fields keep these defaults. A parcel holding only field 4 = 50 yields version 0,
      // both flags false, maxBatchSize 50 and batchDelayMs 0.
      boolean telemetryEnabled = false;
      boolean timingEnabled = false;
      int maxBatchSize = 0;
      int batchDelayMs = 0;
      int version = 0;

      while(parcel.dataPosition() < headerEnd) {
         int header = ParcelReader.readFieldHeader(parcel);
         switch(ParcelReader.getFieldId(header)) {
         case 1:
            version = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            telemetryEnabled = ParcelReader.readBoolean(parcel, header);
            break;
         case 3:
            timingEnabled = ParcelReader.readBoolean(parcel, header);
            break;
         case 4:
            maxBatchSize = ParcelReader.readInt(parcel, header);
            break;
         case 5:
            batchDelayMs = ParcelReader.readInt(parcel, header);
            break;
         default:
            // Unknown ids are skipped, which lets the loop reach headerEnd.
            ParcelReader.skipField(parcel, header);
         }
      }

      ParcelReader.finishObjectHeader(parcel, headerEnd);
      return new ParcelableConfig(version, telemetryEnabled, timingEnabled, maxBatchSize, batchDelayMs);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ParcelableConfig[size];
   }
}
