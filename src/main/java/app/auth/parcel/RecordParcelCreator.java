package app.auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

public final class RecordParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateObjectHeader(parcel);
      String firstString = null;
      String secondString = null;
      long firstLong = 0L;
      long secondLong = 0L;
      int firstInt = 0;
      int secondInt = 0;
      int thirdInt = 0;
      int fourthInt = 0;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getFieldId(header)) {
         case 1:
            firstInt = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            secondInt = ParcelReader.readInt(parcel, header);
            break;
         case 3:
            thirdInt = ParcelReader.readInt(parcel, header);
            break;
         case 4:
            firstLong = ParcelReader.readLong(parcel, header);
            break;
         case 5:
            secondLong = ParcelReader.readLong(parcel, header);
            break;
         case 6:
            firstString = ParcelReader.readString(parcel, header);
            break;
         case 7:
            secondString = ParcelReader.readString(parcel, header);
            // Field 8 is read after the strings but passed last to the MethodInvocation constructor.
            break;
         case 8:
            fourthInt = ParcelReader.readInt(parcel, header);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Runs only after the loop has consumed fields up to end.
      ParcelReader.finishObjectHeader(parcel, end);
      return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MethodInvocation[size];
   }
}
