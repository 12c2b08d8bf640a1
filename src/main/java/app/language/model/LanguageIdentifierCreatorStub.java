/*
 * Server-side base for the language identifier creator interface, registered under its descriptor
 * string. asInterface turns a binder into a ModelService, returning the local object when present
 * and a proxy otherwise.
 */
package app.language.model;

import android.os.IBinder;
import android.os.IInterface;

import languageid.aidl.InterfaceStub;

public abstract class LanguageIdentifierCreatorStub extends InterfaceStub implements ModelService {
    public LanguageIdentifierCreatorStub() {
        super("com.google.mlkit.nl.languageid.aidls.ILanguageIdentifierCreator");
    }


    /**
     * Null in gives null out.
     */
    public static ModelService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iface = binder.queryLocalInterface("com.google.mlkit.nl.languageid.aidls.ILanguageIdentifierCreator");
        // A match means the service is in the same process and is used directly, with no parcel
        // traffic.
        if (iface instanceof ModelService) {
            return (ModelService) iface;
        }
        return new LanguageIdentifierCreatorProxy(binder);
    }
}
