/*
 * Rebuilds a ConnectionResponse2 from a tagged-field parcel holding a Bundle, a FeatureInfo array,
 * an int version and a nested ConnectionResponse. Fields are read in any order until the object's
 * end offset, and newArray makes typed arrays.
 */
package app.auth.parcel;

import app.availability.FeatureInfo;
import app.auth.parcel.safeparcel.ParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int objectHeaderEnd = ParcelReader.readObjectHeader(in);
        Bundle params = null;
        FeatureInfo[] features = null;
        ConnectionResponse config = null;
        // Missing fields leave null references and version 0.
        int version = 0;

        while (in.dataPosition() < objectHeaderEnd) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    params = ParcelReader.readBundle(in, fieldHeader);
                    continue;
                case 2:
                    // The array elements are built by FeatureInfo.CREATOR, so its format must
                    // match what the writer used for id 2.
                    features = ParcelReader.readTypedArray(in, fieldHeader, FeatureInfo.CREATOR);
                    continue;
                case 3:
                    version = ParcelReader.readInt(in, fieldHeader);
                    continue;
                case 4:
                    config = ParcelReader.readParcelable(in, fieldHeader, ConnectionResponse.CREATOR);
                    continue;
            }
            // Unknown ids are skipped using their header rather than aborting the read.
            ParcelReader.skipUnknownField(in, fieldHeader);
        }
        ParcelReader.finishObjectHeader(in, objectHeaderEnd);
        // Arguments are passed in field id order 1 to 4. The nested object at id 4 is read through
        // ConnectionResponse.CREATOR.
        return new ConnectionResponse2(params, features, version, config);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResponse2[size];
    }
}
