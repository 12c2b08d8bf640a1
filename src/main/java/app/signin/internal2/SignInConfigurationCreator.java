/*
 * Rebuilds a SignInConfiguration from a safe-parcel encoded object. It reads the object header to
 * find where the object ends, then walks the field headers up to that position. Field 2 is kept as
 * the consumer package name and field 5 as the GoogleSignInOptions.
 */
package app.signin.internal2;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String consumerPackageName = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    consumerPackageName = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    googleSignInOptions = ParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    break;
                // Unknown field ids are skipped rather than failing; a field that never appears
                // stays null in the result.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new SignInConfiguration(consumerPackageName, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed as SignInConfiguration so that arrays built by the parcel framework hold the right
        // element type.
        return new SignInConfiguration[size];
    }
}
