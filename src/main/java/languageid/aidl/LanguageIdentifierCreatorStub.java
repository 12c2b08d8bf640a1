/*
 * Server side of LanguageIdentifierCreator. asInterface turns a binder into a usable creator.
 * handleTransaction decodes call code 1 into newLanguageIdentifier and sends the resulting
 * identifier back as a binder. Subclasses supply newLanguageIdentifier, and InterfaceStub has
 * already checked the interface token before handleTransaction runs.
 */
package languageid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.dynamic.ObjectWrapper;

public abstract class LanguageIdentifierCreatorStub extends InterfaceStub implements LanguageIdentifierCreator {
    public LanguageIdentifierCreatorStub() {
        super("com.google.mlkit.nl.languageid.aidls.ILanguageIdentifierCreator");
    }

    /**
     * Returns the local object when the binder's local interface implements
     * LanguageIdentifierCreator, otherwise wraps the binder in LanguageIdentifierCreatorProxy;
     * null input gives null.
     */
    public static LanguageIdentifierCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.mlkit.nl.languageid.aidls.ILanguageIdentifierCreator");
        return iInterfaceQueryLocalInterface instanceof LanguageIdentifierCreator ? (LanguageIdentifierCreator) iInterfaceQueryLocalInterface : new LanguageIdentifierCreatorProxy(iBinder);
    }

    @Override public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            // Arguments are read in the order the caller must write them: the wrapped object's
            // binder first, then a ConfidenceThreshold preceded by an int presence flag, where 0
            // yields null.
            LanguageIdentifier languageIdentifierNewLanguageIdentifier = newLanguageIdentifier(ObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), ParcelHelper.readTypedObject(parcel, ConfidenceThreshold.CREATOR));
            parcel2.writeNoException();
            // A null identifier is written as a null binder.
            ParcelHelper.writeStrongInterface(parcel2, languageIdentifierNewLanguageIdentifier);
            return true;
        }
        // Unknown codes return false, so the transaction is reported as not handled.
        return false;
    }
}
