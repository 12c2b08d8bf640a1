/*
 * Android binder interface with one remote call, which maps an ObjectWrapper and a
 * ConfidenceThreshold to a LanguageIdentifierProxy.
 */
package app.language.model;

import app.dynamic.ObjectWrapper;
import languageid.aidl.ConfidenceThreshold;

import android.os.IInterface;
import android.os.RemoteException;

public interface ModelService extends IInterface {
    LanguageIdentifierProxy execute(ObjectWrapper wrapper, ConfidenceThreshold request) throws RemoteException;
}
