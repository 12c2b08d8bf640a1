/*
 * Rebuilds a SignInResponse from a parcel by reading field headers until the end position returned
 * by validateObjectHeader. Ids 1, 2 and 3 fill version, code and extras, and other ids are
 * skipped. Fields missing from the parcel keep the defaults 0, 0 and null.
 */
package app.signin.internal2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int version = 0;
    int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    int code = 0;
    // Fields may come in any order; if an id appears twice, the later value overwrites the earlier
    // one.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readFieldHeader = ParcelReader.readFieldHeader(parcel);
      switch (ParcelReader.getFieldId(readFieldHeader)) {
        case 1:
          version = ParcelReader.readInt(parcel, readFieldHeader);
          break;
        case 2:
          code = ParcelReader.readInt(parcel, readFieldHeader);
          break;
        case 3:
          bundle = ParcelReader.readBundle(parcel, readFieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, readFieldHeader);
          break;
      }
    }
    ParcelReader.finishHeader(parcel, validateObjectHeader);
    return new
        SignInResponse(version, code, bundle);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignInResponse[size];
  }
}
