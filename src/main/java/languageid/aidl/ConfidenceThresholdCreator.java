/*
 * Rebuilds a ConfidenceThreshold from a parcel. It reads the object header, then reads field
 * headers until the parcel position reaches the end position the header gave. Field 1 fills the
 * threshold and any other field is skipped.
 */
package languageid.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

public final class ConfidenceThresholdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int iReadObjectHeader = ParcelReader.readObjectHeader(parcel);
        // Stays null when field 1 is absent, so the result then has a null threshold.
        Float fCreateFloatObject = null;
        // The value returned by readObjectHeader serves as the object's end position, and the loop
        // runs while data remains before it.
        while (parcel.dataPosition() < iReadObjectHeader) {
            int iReadFieldHeader = ParcelReader.readFieldHeader(parcel);
            if (ParcelReader.getFieldId(iReadFieldHeader) == 1) {
                fCreateFloatObject = ParcelReader.createFloatObject(parcel, iReadFieldHeader);
            } else {
                // Skipping consumes the field's data, so the next header read starts at the
                // following field.
                ParcelReader.skipField(parcel, iReadFieldHeader);
            }
        }
        ParcelReader.finishObjectHeader(parcel, iReadObjectHeader);
        return new ConfidenceThreshold(fCreateFloatObject);
    }

    @Override
    public final Object[] newArray(int i) { return new ConfidenceThreshold[i]; }
}
