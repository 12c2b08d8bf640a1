package app.auth.parcel.safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcels written field by field with ParcelWriter and read back by their creators
 * with ParcelReader.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
