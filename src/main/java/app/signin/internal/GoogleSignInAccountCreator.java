/*
 * Rebuilds a GoogleSignInAccount from a parcel made of tagged fields. createFromParcel gets an end
 * position from validateObjectHeader and loops while the parcel position is before it. Each pass
 * reads one field header and sends the field's id to a matching local variable. Ids other than 1
 * to 12 go to skipUnknownField. After the loop, ensureAtEnd is called with the same end, and the
 * collected values go to the constructor. newArray supplies typed arrays for the
 * Parcelable.Creator contract.
 */
package app.signin.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Creates GoogleSignInAccount instances from parcels.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList<Scope> grantedScopes = null;
        String givenName = null;
        String familyName = null;
        // Fields missing from the parcel keep these defaults: null for objects, 0 for the numbers.
        long expirationTimeSecs = 0;
        int versionCode = 0;
        // Fields can come in any order, because each id is matched on its own. If an id appears
        // twice, the later assignment replaces the earlier value.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    idToken = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    email = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    displayName = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    // The photo URL is a nested parcelable, so it is built through Uri.CREATOR
                    // rather than read as a plain value.
                    photoUrl = ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = ParcelReader.createString(parcel, header);
                    break;
                case 8:
                    expirationTimeSecs = ParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = ParcelReader
                            .createString(parcel, header);
                    break;
                case 10:
                    grantedScopes = ParcelReader
                            .createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = ParcelReader
                            .createString(parcel, header);
                    break;
                case 12:
                    familyName = ParcelReader
                            .createString(parcel, header);
                    break;
                default:
                    // An unmatched id does not end the loop. skipUnknownField is handed the header
                    // so it can pass over that field and the next header can be read.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 12.
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of length i whose elements are all null, as Java array creation gives.
        return new GoogleSignInAccount[i];
    }
}
