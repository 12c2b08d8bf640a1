/*
 * Holds a bundle, an array of FeatureInfo, a version and a nested ConnectionResponse, and writes
 * them to a parcel as safeparcel fields 1 to 4 inside one object header. Reading back goes through
 * the CREATOR instance.
 */
package app.auth.parcel;

import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.FeatureInfo;

public final class ConnectionResponse2 extends ParcelableBase {
    public static final Parcelable.Creator<ConnectionResponse2> CREATOR = new ParcelableRequestCreator();

    public Bundle extras;
    public FeatureInfo[] items;
    public int version;
    public ConnectionResponse connectionResult;

    public ConnectionResponse2() {
    }

    public ConnectionResponse2(Bundle extras, FeatureInfo[] items, int version, ConnectionResponse result) {
        this.version = version;
        this.extras = extras;
        this.items = items;
        connectionResult = result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 4 are the contract with the reading side; changing an id here means
        // changing it there too.
        int id = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBundle(parcel, 1, extras, false);
        ParcelWriter.writeTypedArray(parcel, 2, items, flags, false);
        ParcelWriter.writeInt(parcel, 3, version);
        ParcelWriter.writeParcelable(parcel, 4, connectionResult, flags, false);
        ParcelWriter.finishObjectHeader(parcel, id);
    }
}
