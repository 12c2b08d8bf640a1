/*
 * Client-side proxy for LanguageIdentifierCreator. LanguageIdentifierCreatorStub.asInterface
 * builds it when the binder is not local. It keeps the binder and passes the creator descriptor to
 * its base class.
 */
package languageid.aidl;

import android.os.IBinder;

import app.dynamic.ObjectWrapper;

public final class LanguageIdentifierCreatorProxy extends InterfaceProxy implements LanguageIdentifierCreator {
    public LanguageIdentifierCreatorProxy(IBinder binder) {
        super(binder, "com.google.mlkit.nl.languageid.aidls.ILanguageIdentifierCreator");
    }

    // Outgoing calls are not implemented by this proxy.
    @Override
    public LanguageIdentifier newLanguageIdentifier(ObjectWrapper objectWrapper, ConfidenceThreshold confidenceThreshold) {
        throw new UnsupportedOperationException();
    }
}
