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

    /**
     * Same reading loop as the other creators. A repeated id overwrites, and an absent field keeps
     * its default.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        int i = 0;
        ArrayList<Scope> arrayList = null;
        Account account = null;
        String str2 = null;
        ArrayList<SignInResponse> arrayList2 = null;
        String str3 = null;
        // The flags default to false. z2 holds field 4, z field 5 and z3 field 6, so the names do
        // not follow field order.
        boolean z2 = false;
        boolean z = false;
        boolean z3 = false;
        // Stops at end, the offset just past this object, as returned by validateObjectHeader.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    i = ParcelReader.readInt(parcel,
                            header);
                    break;
                case 2:
                    arrayList = ParcelReader
                            .createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = ParcelReader
                            .createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    z2 = ParcelReader
                            .readBoolean(parcel, header);
                    break;
                case 5:
                    z = ParcelReader
                            .readBoolean(parcel, header);
                    break;
                case 6:
                    z3 = ParcelReader
                            .readBoolean(parcel, header);
                    break;
                case 7:
                    str2 = ParcelReader
                            .createString(parcel, header);
                    break;
                case 8:
                    str3 = ParcelReader
                            .createString(parcel, header);
                    break;
                case 9:
                    arrayList2 = ParcelReader
                            .createTypedList(parcel, header, SignInResponse.CREATOR);
                    break;
                case 10:
                    str = ParcelReader
                            .createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still reads.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs after the loop and checks that reading stopped exactly at end.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 10. The booleans go in as z2, z, z3, which is fields 4,
        // 5 and 6, and field 10 comes last.
        return new GoogleSignInOptions(i, arrayList, account, z2, z, z3, str2, str3, arrayList2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInOptions[i];
    }
}
