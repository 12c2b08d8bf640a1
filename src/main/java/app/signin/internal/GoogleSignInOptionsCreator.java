/*
 * Rebuilds a GoogleSignInOptions from a parcel made of tagged fields, in the same way as the
 * account creator. The end position from validateObjectHeader bounds a loop that reads field
 * headers and routes ids 1 to 10 into locals. Scalar ids become an int and three booleans. The
 * others become a scope list, an Account, strings, and a list of SignInResponse. Any other id is
 * skipped, ensureAtEnd checks against the same end, and the values go to the constructor.
 */
package app.signin.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;
import app.signin.internal2.SignInResponse;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Creates GoogleSignInOptions objects from parcels.
 */
public final class GoogleSignInOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String logSessionId = null;
        int versionCode = 0;
        ArrayList<Scope> scopes = null;
        Account account = null;
        String serverClientId = null;
        ArrayList<SignInResponse> extensions = null;
        String hostedDomain = null;
        // The flags default to false.
        boolean idTokenRequested = false;
        boolean serverAuthCodeRequested = false;
        boolean forceCodeForRefreshToken = false;
        // The loop stops once the position reaches end, so trailing data after this object is left
        // for the caller's reader.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel,
                            header);
                    break;
                case 2:
                    // A missing field 2 leaves scopes null, not empty.
                    scopes = ParcelReader
                            .createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    // The Account arrives as a nested parcelable built by Account.CREATOR. It
                    // stays null when field 3 is absent.
                    account = ParcelReader
                            .createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    idTokenRequested = ParcelReader
                            .readBoolean(parcel, header);
                    break;
                case 5:
                    serverAuthCodeRequested = ParcelReader
                            .readBoolean(parcel, header);
                    break;
                case 6:
                    forceCodeForRefreshToken = ParcelReader
                            .readBoolean(parcel, header);
                    break;
                case 7:
                    serverClientId = ParcelReader
                            .createString(parcel, header);
                    break;
                case 8:
                    hostedDomain = ParcelReader
                            .createString(parcel, header);
                    break;
                case 9:
                    // Extensions are a typed list whose elements are each built by
                    // SignInResponse.CREATOR.
                    extensions = ParcelReader
                            .createTypedList(parcel, header, SignInResponse.CREATOR);
                    break;
                case 10:
                    logSessionId = ParcelReader
                            .createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 10.
        return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a GoogleSignInOptions array of length i with every element null.
        return new GoogleSignInOptions[i];
    }
}
