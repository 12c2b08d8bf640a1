/*
 * Rebuilds a LogEventInternal from a safe-parcel encoded Parcel. It reads the object header to
 * find where the object ends, then loops over tagged fields until that position. Each known field
 * ID is stored into a local and every other ID is skipped. Fields may therefore arrive in any
 * order, and absent ones keep their defaults.
 */
package app.config.flags;

import app.auth.parcel.safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class LogEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object, and the loop below stops there.
        int end = ParcelReader.validateObjectHeader(parcel);
        String source = null;
        int sourceId = 0;
        int eventCode = 0;
        String clientId = null;
        String pseudonymousId = null;
        String experimentIds = null;
        // logVerbose defaults to true when field 7 is absent, while every other value defaults to
        // null, 0 or false.
        boolean logVerbose = true;
        boolean clientVerbose = false;
        int clientVersionCode = 0;
        while (parcel.dataPosition() < end) {
            int fr = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(fr)) {
                case 2:
                    source = ParcelReader.readString(parcel, fr);
                    break;
                case 3:
                    sourceId = ParcelReader.readInt(parcel, fr);
                    break;
                case 4:
                    eventCode = ParcelReader.readInt(parcel, fr);
                    break;
                case 5:
                    clientId = ParcelReader.readString(parcel, fr);
                    break;
                case 6:
                    pseudonymousId = ParcelReader.readString(parcel, fr);
                    break;
                case 7:
                    logVerbose = ParcelReader.readBoolean(parcel, fr);
                    break;
                case 8:
                    experimentIds = ParcelReader.readString(parcel, fr);
                    break;
                case 9:
                    clientVerbose = ParcelReader.readBoolean(parcel, fr);
                    break;
                case 10:
                    clientVersionCode = ParcelReader.readInt(parcel, fr);
                    break;
                // Unknown IDs, including 1, are skipped so that the fields after them stay
                // readable.
                default:
                    ParcelReader.skipField(parcel, fr);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, end);
        // The arguments follow field IDs 2 to 10 in order. If an ID appears twice, the last value
        // read wins.
        return new LogEventInternal(
                source, sourceId, eventCode, clientId, pseudonymousId, logVerbose,
                experimentIds, clientVerbose, clientVersionCode);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a LogEventInternal array so that typed-array reads get the concrete element
        // type.
        return new LogEventInternal[size];
    }
}
