package app.signin.internal2;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

/**
 * Reads a SignInConfiguration from its field-tagged parcel form.
 */
public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The header gives the parcel position where this object ends. The loop reads until it
        // reaches that position.
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readFieldHeader = ParcelReader.readFieldHeader(parcel);
            // Only field 2 (a string) and field 5 (options) are read. Any field not present stays
            // null.
            switch (ParcelReader.getFieldId(readFieldHeader)) {
                case 2:
                    str = ParcelReader.readString(parcel, readFieldHeader);
                    break;
                case 5:
                    googleSignInOptions = ParcelReader.readParcelable(parcel, readFieldHeader, GoogleSignInOptions.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped, so parcels that carry extra fields still
                    // parse.
                    ParcelReader.skipField(parcel, readFieldHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        ParcelReader.finishHeader(parcel, validateObjectHeader);
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInConfiguration[size];
    }
}
