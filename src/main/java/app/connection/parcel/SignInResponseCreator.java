/*
 * Decodes a SignInResponse by reading the object header's end offset and looping over field
 * headers. Field 1 is the version, 2 the result code and 3 the Intent, and any other id is
 * skipped.
 */
package app.connection.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new SignInResponse[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int iReadObjectHeader = ParcelReader.readObjectHeader(parcel);
        // These defaults hold for absent fields. A parcel lacking field 2 gives code 0, which
        // getStatus maps to RESULT_SUCCESS. One lacking field 1 gives version 0, not the 2 that
        // the no-argument constructor uses.
        int version = 0;
        Intent intent = null;
        int code = 0;
        while (parcel.dataPosition() < iReadObjectHeader) {
            int iReadFieldHeader = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(iReadFieldHeader);
            if (fieldId == 1) {
                version = ParcelReader.readInt(parcel, iReadFieldHeader);
            } else if (fieldId == 2) {
                code = ParcelReader.readInt(parcel, iReadFieldHeader);
            } else if (fieldId != 3) {
                ParcelReader.skipUnknownField(parcel, iReadFieldHeader);
            } else {
                intent = ParcelReader.readParcelable(parcel, iReadFieldHeader, Intent.CREATOR);
            }
        }
        // Closes the object opened by readObjectHeader, using the same end offset the loop stopped
        // at.
        ParcelReader.finishObjectHeader(parcel, iReadObjectHeader);
        return new SignInResponse(version, code, intent);
    }
}
