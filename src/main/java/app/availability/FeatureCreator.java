/*
 * Rebuilds a FeatureInfo from a tagged-field parcel: field 1 is the name, 2 the legacy int version
 * and 3 the long version. Unknown ids are skipped until the end offset.
 */
package app.availability;

import app.auth.parcel.safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String name = null;
        // Stays -1 when field 3 is absent, so a parcel with only fields 1 and 2 yields version -1.
        long version = -1;
        int legacyVersion = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                name = ParcelReader.readString(parcel, header);
            } else if (fieldId == 2) {
                legacyVersion = ParcelReader.readInt(parcel, header);
            } else
            if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                version = ParcelReader.readLong(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new FeatureInfo(name, legacyVersion, version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FeatureInfo[size];
    }
}
