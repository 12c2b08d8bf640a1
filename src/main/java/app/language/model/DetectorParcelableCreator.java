/*
 * Rebuilds a DetectorParcelable from a parcel. The object header gives the end offset, and the
 * loop reads one field header at a time and dispatches on its id until the read position reaches
 * that end; finishHeader is then given the same end. A field absent from the parcel keeps its
 * default, a null model name or a threshold of 0.
 */
package app.language.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

/** Reads a DetectorParcelable by field id (1 model name, 2 threshold); unknown ids are skipped. */
public final class DetectorParcelableCreator implements Parcelable.Creator<DetectorParcelable> {
    @Override
    public DetectorParcelable createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String modelName = null;
        float threshold = 0f;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    modelName = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    threshold = ParcelReader.createFloat(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new DetectorParcelable(modelName, threshold);
    }

    @Override
    public DetectorParcelable[] newArray(int size) {
        return new DetectorParcelable[size];
    }
}
