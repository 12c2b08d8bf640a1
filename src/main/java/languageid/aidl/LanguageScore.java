/*
 * One language result, pairing a language tag with a confidence. It is parcelled with the tag in
 * field 1 and the confidence in field 2, and LanguageScoreCreator rebuilds it.
 * LanguageIdentifierStub writes lists of these as the reply to identify.
 */
package languageid.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;

public final class LanguageScore extends ParcelableBase {
    public static final Parcelable.Creator<LanguageScore> CREATOR = new LanguageScoreCreator();
    public final float confidence;
    public final String languageTag;

    /**
     * Takes the tag first, matching the field order used in writeToParcel.
     */
    public LanguageScore(String str, float f) {
        languageTag = str;
        confidence = f;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginObjectHeader = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, languageTag, false);
        ParcelWriter.writeFloat(parcel, 2, confidence);
        ParcelWriter.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
