/*
 * Defines a Binder callback through which a remote caller delivers an authentication outcome,
 * either a parcelled MediaEngine or an integer error code. Subclasses of Stub implement onResult
 * and onError. Stub's onTransact reads the incoming Parcel, checks the interface token, decodes
 * the arguments and calls the matching method on the Binder thread.
 */
package ocs.base.ipc;

import ocs.base.model.MediaEngine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AuthenticationListener extends IInterface {
    void onResult(MediaEngine result);

    void onError(int errorCode);

    abstract class Stub extends Binder implements AuthenticationListener {
        /**
         * Interface token that each incoming call must carry; enforceInterface rejects parcels
         * written under a different token.
         */
        private static final String DESCRIPTOR = "com.coloros.ocs.base.IAuthenticationListener";

        public Stub() {
            // Registers this object under the token, so a same-process queryLocalInterface lookup
            // returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    MediaEngine _arg0;
                    // A leading nonzero int marks a MediaEngine that follows in the parcel; zero
                    // means onResult receives null.
                    if (0 != data.readInt()) {
                        _arg0 = MediaEngine.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    onResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Answers the framework's descriptor query with the token.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
