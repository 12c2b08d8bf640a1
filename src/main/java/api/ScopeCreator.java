/*
 * Rebuilds a Scope from a field-tagged parcel by reading fields until the recorded end position;
 * only the URI reaches the new object.
 */
package api;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

import com.google.android.gms.common.api.Scope;

/**
 * Creates instances of com.google.android.gms.common.api.Scope from parcel fields.
 */
public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int versionCode = 0;
        String scopeUri = null;
        // Field 1 is read into versionCode, which is never used; field 2 gives the URI; any other
        // field is skipped, so added fields do not break reading.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopeUri = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        // If field 2 was absent, scopeUri is still null when it is passed to Scope.
        return new Scope(scopeUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
