/*
 * Rebuilds a Status from a field-tagged parcel. It reads the code, the message, the pending
 * intent, the connection result and the version field until the header's end position, then picks
 * a Status constructor.
 */
package api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

/**
 * Creates instances of Status from parcel fields.
 */
public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int statusCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int versionCode = 0;
        // Fields may come in any order, and fields that are not recognised are skipped. Reading
        // stops at the end offset recorded by the header.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusMessage = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                // Field 1000, the version code, is read but not passed to Status.
                case 1000:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // finishObjectHeader runs after the loop, so the parcel position is checked against the
        // header's end before the object is built.
        ParcelReader.finishObjectHeader(parcel, end);
        // A connection result wins: with fields 1, 2, 3 and 4 all present, the ConnectionResult
        // constructor is used and the pending intent is not passed on. Only when field 4 is
        // missing is the pending intent used, which can still be null.
        return connectionResult != null ? new Status(connectionResult, statusMessage, statusCode) : new Status(statusCode, statusMessage, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
