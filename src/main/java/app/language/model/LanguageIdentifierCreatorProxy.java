/*
 * Client side of a binder interface for creating language identifiers. execute writes the caller's
 * wrapper and a ConfidenceThreshold into a parcel, sends transaction 1 and reads back a binder.
 * The returned binder becomes a LanguageIdentifierProxy, reusing the local object when it lives in
 * the same process.
 */
package app.language.model;

import app.dynamic.ObjectWrapper;
import ipc.binder.ParcelUtils;
import languageid.aidl.ConfidenceThreshold;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class LanguageIdentifierCreatorProxy extends RemoteProxyBase implements ModelService {

    public LanguageIdentifierCreatorProxy(IBinder binder) {
        // The descriptor string must match the one the remote side expects for this interface.
        super(binder, "com.google.mlkit.nl.languageid.aidls.ILanguageIdentifierCreator");
    }

    @Override
    public final LanguageIdentifierProxy execute(ObjectWrapper wrapper, ConfidenceThreshold request) throws RemoteException {
        // Writes order matters: the wrapper goes first and the request second, matching how the
        // receiver reads them.
        Parcel parcel = obtainParcelWithToken();
        ParcelUtils.writeInterface(parcel, wrapper);
        ParcelUtils.writeParcelable(parcel, request);
        Parcel reply = transactAndReadReply(1, parcel);
        IBinder binder = reply.readStrongBinder();
        LanguageIdentifierProxy proxy = null;
        // A null binder in the reply makes execute return null.
        if (binder != null) {
            IInterface iface = binder.queryLocalInterface("com.google.mlkit.nl.languageid.aidls.ILanguageIdentifier");
            // queryLocalInterface returns the in-process object when one exists, which avoids
            // wrapping it in a new proxy.
            if (iface instanceof LanguageIdentifierProxy) {
                proxy = (LanguageIdentifierProxy) iface;
            } else {
                proxy = new LanguageIdentifierProxy(binder);
            }
        }
        // The reply parcel is recycled only after the binder has been read from it.
        reply.recycle();
        return proxy;
    }
}
