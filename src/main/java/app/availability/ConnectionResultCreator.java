/*
 * Rebuilds a ConnectionResult from a parcel in the tagged-field layout that ParcelReader handles.
 * validateObjectHeader gives the end offset, and each field header yields an id that picks the
 * reader. ensureAtEnd then confirms that the loop stopped exactly on that end.
 */
package app.availability;

import app.auth.parcel.safeparcel.ParcelReader;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String message = null;
        PendingIntent pendingIntent = null;
        int statusCode = 0;
        // Fields may arrive in any order. Ids outside 1 to 4 are skipped, and absent fields keep
        // the defaults above: a parcel with only field 2 yields that status with a null intent and
        // a null message.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                versionCode = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                statusCode = ParcelReader.readInt(parcel, header);
            } else
            if (fieldId != 3) {
                if (fieldId != 4) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    message = ParcelReader.readString(parcel, header);
                }
            } else {
                pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionResult(statusCode, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResult[size];
    }
}
