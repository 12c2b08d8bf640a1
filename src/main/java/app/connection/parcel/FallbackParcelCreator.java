/*
 * Reads a header-framed parcel with a status code under id 1 and an AccountRequestParcel under id
 * 2, and builds a SignInPayload from the two values.
 */
package app.connection.parcel;

import app.auth.parcel.AccountRequestParcel;
import app.auth.parcel.safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class FallbackParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int SOPosition = ParcelReader.validateObjectHeader(in);
        // Stays 0, and the request stays null, when the matching field is missing from the parcel.
        int statusCode = 0;
        AccountRequestParcel accountRequestParcel = null;
        while (in.dataPosition() < SOPosition) {
            int header = ParcelReader.readHeader(in);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    statusCode = ParcelReader.readInt(in, header);
                    break;
                case 2:
                    accountRequestParcel = ParcelReader.createParcelable(in, header, AccountRequestParcel.CREATOR);
                    break;
                default:
                    // Skipping other ids keeps the read position aligned with the next field
                    // header, so the loop still reaches SOPosition.
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, SOPosition);
        return new SignInPayload(statusCode, accountRequestParcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInPayload[size];
    }
}
