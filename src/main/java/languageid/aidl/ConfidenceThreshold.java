/*
 * Carries a confidence threshold as a parcelable value whose threshold is written as field 1
 * inside an object header, and ConfidenceThresholdCreator reads it back.
 */
package languageid.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

public final class ConfidenceThreshold extends ParcelableBase {
    public static final Parcelable.Creator<ConfidenceThreshold> CREATOR = new ConfidenceThresholdCreator();
    /**
     * Boxed, so it can be null.
     */
    public final Float threshold;

    public ConfidenceThreshold(Float f) {
        this.threshold = f;
    }

    @Override public final void writeToParcel(Parcel parcel, int i) {
        int iBeginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match the id that ConfidenceThresholdCreator checks for when reading.
        ParcelWriter.writeFloatObject(parcel, 1, threshold, false);
        // Closes the object opened by beginObjectHeader, using the position that call returned.
        ParcelWriter.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
