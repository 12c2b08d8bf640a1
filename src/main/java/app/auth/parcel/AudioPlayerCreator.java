/*
 * Rebuilds a ConnectionResponse from a parcel laid out as an object header followed by tagged
 * fields. The read loop walks fields until the parcel position reaches the end offset returned by
 * readObjectHeader, decoding each one by its field id. newArray supplies typed arrays for the
 * Parcelable machinery.
 */
package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioPlayerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int objectHeaderEnd = ParcelReader.readObjectHeader(in);
        // Any field missing from the parcel keeps its default here: null for the object and both
        // arrays, false for both flags, 0 for version.
        ParcelableConfig config = null;
        int[] featureIds = null;
        int[] optionalFeatureIds = null;
        boolean available = false;
        boolean required = false;
        int version = 0;

        while (in.dataPosition() < objectHeaderEnd) {
            int fieldHeader = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    config = ParcelReader.readParcelable(in, fieldHeader, ParcelableConfig.CREATOR);
                    continue;
                case 2:
                    available = ParcelReader.readBoolean(in, fieldHeader);
                    continue;
                case 3:
                    required = ParcelReader.readBoolean(in, fieldHeader);
                    continue;
                case 4:
                    featureIds = ParcelReader.createIntArray(in, fieldHeader);
                    continue;
                case 5:
                    version = ParcelReader.readInt(in, fieldHeader);
                    continue;
                case 6:
                    optionalFeatureIds = ParcelReader.createIntArray(in, fieldHeader);
                    continue;
            }
            // Ids other than 1 to 6 are skipped using their header, so parcels from a writer with
            // extra fields still decode.
            ParcelReader.skipUnknownField(in, fieldHeader);
        }
        ParcelReader.finishObjectHeader(in, objectHeaderEnd);
        return new ConnectionResponse(config, available, required, featureIds, version, optionalFeatureIds);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResponse[size];
    }
}
