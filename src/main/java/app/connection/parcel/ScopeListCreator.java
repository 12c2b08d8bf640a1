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
        int iReadObjectHeader = ParcelReader.readObjectHeader(parcel);
        // Fields missing from the parcel stay null, so a parcel without field 2 yields a response
        // whose getStatus is RESULT_CANCELED.
        ArrayList<String> listCreateStringList = null;
        String string = null;
        // Fields may come in any order. Unknown ids are skipped up to the end offset from the
        // header.
        while (parcel.dataPosition() < iReadObjectHeader) {
            int iReadFieldHeader = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(iReadFieldHeader);
            if (fieldId == 1) {
                listCreateStringList = ParcelReader.createStringList(parcel, iReadFieldHeader);
            } else if (fieldId != 2) {
                ParcelReader.skipUnknownField(parcel, iReadFieldHeader);
            } else {
                string = ParcelReader.readString(parcel, iReadFieldHeader);
            }
        }
        ParcelReader.finishObjectHeader(parcel, iReadObjectHeader);
        return new ScopeListResponse(listCreateStringList, string);
    }
}
