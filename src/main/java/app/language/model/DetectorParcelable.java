/*
 * Parcelable value pairing a model name with a float threshold. ParcelWriter writes it inside a
 * header-framed block, using field ids 1 and 2.
 */
package app.language.model;

import app.auth.parcel.safeparcel.ParcelWriter;
import app.auth.parcel.safeparcel.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

public final class DetectorParcelable extends ParcelableBase {
    /**
     * Android rebuilds instances from a parcel through this CREATOR.
     */
    public static final Parcelable.Creator<DetectorParcelable> CREATOR = new DetectorParcelableCreator();
    public final String modelName;
    public final float threshold;

    public DetectorParcelable(String str, float f) {
        this.modelName = str;
        this.threshold = f;
    }

    public final float getThreshold() {
        return this.threshold;
    }

    public final String getModelName() {
        return this.modelName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns a position that finishHeader needs to close the block, so every
        // field write must sit between these two calls.
        int i2 = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.modelName, false);
        ParcelWriter.writeFloat(parcel, 2, this.threshold);
        ParcelWriter.finishHeader(parcel, i2);
    }
}
