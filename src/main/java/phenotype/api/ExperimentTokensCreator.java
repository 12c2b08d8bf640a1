/*
 * Rebuilds an ExperimentTokens from a Parcel written by its writeToParcel. createFromParcel reads
 * the object header to learn where the object ends, then reads field headers up to that position,
 * storing each value by its field id, and finally passes whatever it read to the constructor.
 */
package phenotype.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

public final class ExperimentTokensCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = ParcelReader.readObjectHeader(parcel);
        // Fields missing from the parcel stay null, so the constructor may receive null for any of
        // them.
        String packageName = null;
        byte[] directTokens = null;
        byte[][] gaiaTokens = null;
        byte[][] pseudoTokens = null;
        byte[][] alwaysTokens = null;
        byte[][] otherTokens = null;
        int[] weakTokenIds = null;
        byte[][] directsTokens = null;
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = ParcelReader.readFieldHeader(parcel);
            // Dispatch is by id rather than position, so fields may arrive in any order; a
            // repeated id overwrites the earlier value, and ids outside 2 to 9 are skipped so that
            // extra fields do not stop parsing.
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 2:
                    packageName = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 3:
                    directTokens = ParcelReader.readByteArray(parcel, fieldHeader);
                    break;
                case 4:
                    gaiaTokens = ParcelReader.readByteArrayArray(parcel, fieldHeader);
                    break;
                case 5:
                    pseudoTokens = ParcelReader.readByteArrayArray(parcel, fieldHeader);
                    break;
                case 6:
                    alwaysTokens = ParcelReader.readByteArrayArray(parcel, fieldHeader);
                    break;
                case 7:
                    otherTokens = ParcelReader.readByteArrayArray(parcel, fieldHeader);
                    break;
                case 8:
                    weakTokenIds = ParcelReader.readIntArray(parcel, fieldHeader);
                    break;
                case 9:
                    directsTokens = ParcelReader.readByteArrayArray(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        ParcelReader.assertObjectEnd(parcel, objectEnd);
        return new ExperimentTokens(packageName, directTokens, gaiaTokens, pseudoTokens, alwaysTokens, otherTokens, weakTokenIds, directsTokens);
    }

    @Override
    public final Object[] newArray(int i) {
        // Lets Parcel build typed arrays; every entry starts as null.
        return new ExperimentTokens[i];
    }
}
