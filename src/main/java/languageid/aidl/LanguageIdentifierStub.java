/*
 * Server side of LanguageIdentifier, dispatching call codes to the subclass: 1 is start, 2 is
 * release, 3 is identify, and any other code returns false.
 */
package languageid.aidl;

import android.os.Parcel;

import java.util.List;

public abstract class LanguageIdentifierStub extends InterfaceStub implements LanguageIdentifier {
    public LanguageIdentifierStub() {
        super("com.google.mlkit.nl.languageid.aidls.ILanguageIdentifier");
    }

    @Override public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    // Reads the text and then the threshold float, so the caller must write them
                    // in that order. The scores go back as a typed list after the no-exception
                    // marker.
                    List<LanguageScore> languageScoreListIdentify = identify(parcel.readString(), parcel.readFloat());
                    parcel2.writeNoException();
                    parcel2.writeTypedList(languageScoreListIdentify);
                    return true;
                }
                return false;
            }
            release();
        } else {
            start();
        }
        // Shared reply for start and release, which send nothing beyond the no-exception marker.
        parcel2.writeNoException();
        return true;
    }
}
