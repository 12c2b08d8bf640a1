/*
 * Rebuilds a LogEventParcelable from a parcel laid out as an object header followed by id-tagged
 * fields. Fields may arrive in any order, and any field absent from the parcel keeps its default.
 * newArray supplies typed arrays of the same class.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;
import phenotype.api.ExperimentTokens;
import app.config.flags.LogEventInternal;

public final class ObjectParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        LogEventInternal logEventInternal = null;
        byte[] logEventBytes = null;
        int[] testCodes = null;
        String[] mendelPackages = null;
        int[] experimentIds = null;
        byte[][] experimentTokens = null;
        ExperimentTokens[] experimentTokensParcelables = null;
        // Stays true when field 8 is absent; every other field defaults to null.
        boolean addPhenotypeExperimentTokens = true;
        // Read each field by its id until the end of the object is reached
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2 -> logEventInternal = ParcelReader.createParcelable(parcel, header, LogEventInternal.CREATOR);
                case 3 -> logEventBytes = ParcelReader.createByteArray(parcel, header);
                case 4 -> testCodes = ParcelReader.createIntArray(parcel, header);
                case 5 -> mendelPackages = ParcelReader.createStringArray(parcel, header);
                case 6 -> experimentIds = ParcelReader.createIntArray(parcel, header);
                case 7 -> experimentTokens = ParcelReader.createByteArrayArray(parcel, header);
                case 8 -> addPhenotypeExperimentTokens = ParcelReader.readBoolean(parcel, header);
                case 9 -> experimentTokensParcelables = ParcelReader.createTypedArray(parcel, header, ExperimentTokens.CREATOR);
                // Id 1 and any other unlisted id land here and are skipped, so newer writers with
                // extra fields can still be read.
                default -> ParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Runs after the loop so the read position is checked against the end taken from the
        // header.
        ParcelReader.ensureAtEnd(parcel, end);
        return new LogEventParcelable(logEventInternal, logEventBytes, testCodes, mendelPackages, experimentIds, experimentTokens, addPhenotypeExperimentTokens, experimentTokensParcelables);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LogEventParcelable[size];
    }
}
