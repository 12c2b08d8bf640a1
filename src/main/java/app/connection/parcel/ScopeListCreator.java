/*
 * Rebuilds a ScopeListResponse from a parcel written by its writeToParcel. It reads an object
 * header that gives the end offset, then walks field headers up to that offset. Field 1 is taken
 * as the scope list and field 2 as the account name.
 */
package app.connection.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.auth.parcel.safeparcel.ParcelReader;

public final class ScopeListCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new ScopeListResponse[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel offset where this object's fields stop, and the loop below compares
        // dataPosition against it.
        int end = ParcelReader.readObjectHeader(parcel);
        // Fields missing from the parcel stay null, so a parcel without field 2 yields a response
        // whose getStatus is RESULT_CANCELED.
        ArrayList<String> scopes = null;
        String accountName = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                scopes = ParcelReader.createStringList(parcel, header);
            } else if (fieldId != 2) {
                // Ids other than 1 and 2 are skipped by their header, so extra fields do not stop
                // decoding of the known ones.
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                accountName = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        return new ScopeListResponse(scopes, accountName);
    }
}
