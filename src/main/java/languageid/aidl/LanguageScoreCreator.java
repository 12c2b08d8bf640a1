/*
 * Rebuilds a LanguageScore from a parcel. It reads the object header, then reads each field header
 * until the parcel reaches the end position the header returned. Field 1 gives the language tag,
 * field 2 gives the confidence, and other ids are skipped.
 */
package languageid.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelReader;

public final class LanguageScoreCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int iReadObjectHeader = ParcelReader.readObjectHeader(parcel);
        // Defaults apply when a field is absent: a missing tag leaves null and a missing
        // confidence leaves 0.0.
        String strCreateString = null;
        float fCreateFloat = 0.0f;
        while (parcel.dataPosition() < iReadObjectHeader) {
            int iReadFieldHeader = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(iReadFieldHeader);
            if (fieldId == 1) {
                strCreateString = ParcelReader.createString(parcel, iReadFieldHeader);
            } else if (fieldId == 2) {
                fCreateFloat = ParcelReader.createFloat(parcel, iReadFieldHeader);
            } else {
                // Skipping consumes the unknown field's data, so the next header read lands at the
                // following field.
                ParcelReader.skipField(parcel, iReadFieldHeader);
            }
        }
        ParcelReader.finishObjectHeader(parcel, iReadObjectHeader);
        return new LanguageScore(strCreateString, fCreateFloat);
    }

    @Override
    public final Object[] newArray(int i) { return new LanguageScore[i]; }
}
