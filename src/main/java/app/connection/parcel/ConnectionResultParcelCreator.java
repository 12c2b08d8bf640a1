/*
 * Rebuilds a ConnectionResultParcel by reading tagged fields up to the object's end position,
 * using ids 1 to 3 as written by ConnectionResultParcel.writeToParcel.
 */
package app.connection.parcel;

import app.auth.parcel.safeparcel.ParcelReader;
import app.auth.parcel.ChatLayout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int SOPosition = ParcelReader.validateObjectHeader(in);
        // These defaults remain when a field is absent: a parcel holding only field 1 with value 4
        // yields status 4 and both objects null.
        ConnectionResult connectionResult = null;
        ChatLayout resolution = null;
        int statusCode = 0;
        while (in.dataPosition() < SOPosition) {
            int header = ParcelReader.readHeader(in);
            // A repeated id overwrites the earlier value, and unknown ids are skipped, so parcels
            // with extra fields can still be read.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    statusCode = ParcelReader.readInt(in, header);
                    break;
                case 2:
                    connectionResult = ParcelReader.createParcelable(in, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    resolution = ParcelReader.createParcelable(in, header, ChatLayout.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, SOPosition);
        return new ConnectionResultParcel(statusCode, connectionResult, resolution);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResultParcel[size];
    }
}
