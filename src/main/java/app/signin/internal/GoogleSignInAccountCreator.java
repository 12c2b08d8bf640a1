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

    /**
     * Reads fields by id until the end offset. Fields may come in any order, and a repeated id
     * overwrites the earlier value.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the offset just past this object and bounds the loop.
        int end = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList<Scope> arrayList = null;
        String str7 = null;
        String str8 = null;
        // Fields missing from the parcel keep these defaults: null for objects, 0L for j and 0 for
        // i.
        long j = 0;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    i = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    str = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str2 = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str3 = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str4 = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    uri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    str5 = ParcelReader.createString(parcel, header);
                    break;
                case 8:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    str6 = ParcelReader
                            .createString(parcel, header);
                    break;
                case 10:
                    arrayList = ParcelReader
                            .createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    str7 = ParcelReader
                            .createString(parcel, header);
                    break;
                case 12:
                    str8 = ParcelReader
                            .createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still reads.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs after the loop and checks that reading stopped exactly at end before the object is
        // built.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 12 rather than the local names. For example, i is field
        // 1 and j is field 8.
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        // Holds only nulls of length i.
        return new GoogleSignInAccount[i];
    }
}
