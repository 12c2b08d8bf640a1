/*
 * Holds a status code, a ConnectionResult and a ChatLayout, and writes them into a Parcel as a
 * header-framed object with numbered fields. ConnectionResultParcelCreator reads the same layout
 * back.
 */
package app.connection.parcel;

import app.auth.parcel.safeparcel.ParcelWriter;
import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.ChatLayout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultParcel extends ParcelableBase {
    /**
     * Android uses this static CREATOR to rebuild instances, so its field ids must stay paired
     * with the ids written in writeToParcel.
     */
    public final static Parcelable.Creator<ConnectionResultParcel> CREATOR = new ConnectionResultParcelCreator();

    public final int statusCode;
    public final ConnectionResult connectionResult;
    public final ChatLayout resolution;

    public ConnectionResultParcel(int statusCode, ConnectionResult connectionResult, ChatLayout resolution) {
        this.statusCode = statusCode;
        this.connectionResult = connectionResult;
        this.resolution = resolution;
    }

    public final ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public final ChatLayout getResolution() {
        return resolution;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here is handed to finishObjectHeader after the last field, so
        // every field write must sit between the two calls.
        int SOPosition = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, statusCode);
        ParcelWriter.writeParcelable(dest, 2, connectionResult, flags, false);
        ParcelWriter.writeParcelable(dest, 3, resolution, flags, false);
        ParcelWriter.finishObjectHeader(dest, SOPosition);
    }
}
