/*
 * Rebuilds a SignInAccount from a parcel. It reads field 4 as email, field 7 as a nested
 * GoogleSignInAccount, and field 8 as userId. The loop runs until the end position from
 * validateObjectHeader, skips any other id, and then calls ensureAtEnd.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

/**
 * Creates SignInAccount instances from parcels.
 */
public final class SignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String userId = "";
        // Both strings start as the same empty string. A parcel without field 4 or 8 therefore
        // yields an empty value rather than null, unlike the account field.
        String email = userId;
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Field 4 goes to email, 7 to the account and 8 to userId; any other id is skipped.
            if (fieldId != 4) {
                if (fieldId != 7) {
                    if (fieldId != 8) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        userId = ParcelReader
                                .createString(parcel, header);
                    }
                } else {
                    // The nested account is built by GoogleSignInAccount.CREATOR from its own
                    // header-delimited section.
                    googleSignInAccount = ParcelReader
                            .createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                }
            } else {
                email = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is field 4, then 7, then 8.
        return new SignInAccount(email, googleSignInAccount, userId);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a SignInAccount array of length i filled with null.
        return new SignInAccount[i];
    }
}
