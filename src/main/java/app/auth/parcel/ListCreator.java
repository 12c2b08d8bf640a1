/*
 * Rebuilds a TelemetryData from a field-tagged Parcel. It reads a version int (field 1) and a
 * typed list of MethodInvocation entries (field 2) until the object's end position, then builds
 * the result.
 */
package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int headerEnd = ParcelReader.beginObjectHeader(parcel);
      int version = 0;
      // Stays null when field 2 is absent.
      ArrayList methodInvocations = null;

      // Fields can come in any order, and a repeated field id overwrites the earlier value.
      while(parcel.dataPosition() < headerEnd) {
         int header = ParcelReader.readFieldHeader(parcel);
         switch(ParcelReader.getFieldId(header)) {
         case 1:
            version = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            methodInvocations = ParcelReader.readTypedList(parcel, header, MethodInvocation.CREATOR);
            break;
         default:
            // Other ids are skipped so the loop can continue.
            ParcelReader.skipField(parcel, header);
         }
      }

      ParcelReader.finishObjectHeader(parcel, headerEnd);
      return new TelemetryData(version, methodInvocations);
   }

   @Override
   public final Object[] newArray(int size) {
      return new TelemetryData[size];
   }
}
