/*
 * Binder IPC contract for a remote karaoke service with two int-returning calls: attaching a
 * client binder under a package name, and initialising a package. Stub.asInterface returns an
 * in-process implementation directly and otherwise wraps the binder in Proxy2. Proxy2 marshals
 * each call into a Parcel and sends it synchronously, falling back to a static default
 * implementation when the transaction goes unhandled.
 */
package ocs.mediaunit.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKaraokeService extends IInterface {

    int attachClient(IBinder binder, String packageName) throws RemoteException;

    int initPackage(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IKaraokeService {

        /**
         * The interface token, argument order and transaction code of each method must match what
         * the service side reads.
         */
        public static class Proxy2 implements IKaraokeService {

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public int attachClient(IBinder clientBinder, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.coloros.ocs.mediaunit.IKaraokeService");
                    _data.writeStrongBinder(clientBinder);
                    _data.writeString(packageName);
                    // Transaction code 1 selects attachClient, and flag 0 makes the call block
                    // until the reply arrives.
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    // transact returns false when the remote did not handle the code; only then,
                    // and only if a default is set, does the call go to that default.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().attachClient(clientBinder, packageName);
                    }
                    // Rethrows any exception the service wrote into the reply before the int
                    // result is read.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    // Both parcels come from a pool and go back to it on every path, including
                    // early returns and exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int initPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.coloros.ocs.mediaunit.IKaraokeService");
                    _data.writeString(packageName);
                    // Transaction code 2 selects initPackage.
                    boolean _status = remote.transact(2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().initPackage(packageName);
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Shared by all proxies; while it is null, the fallback is skipped.
             */
            public static IKaraokeService defaultImpl;

            public IBinder remote;
        }

        public static IKaraokeService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.coloros.ocs.mediaunit.IKaraokeService");
            if (iInterface != null && iInterface instanceof IKaraokeService) {
                return (IKaraokeService) iInterface;
            }
            return new Proxy2(binder);
        }

        public static IKaraokeService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }
    }
}
