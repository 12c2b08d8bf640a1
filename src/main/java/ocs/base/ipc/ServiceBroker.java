/*
 * Client-side Binder interface for a broker service that authenticates a package and hands out
 * other service binders. asInterface wraps a raw IBinder: in the same process it returns the local
 * object, otherwise it returns a Proxy2. Each proxy call writes the interface token and arguments
 * into a Parcel, calls transact with a transaction code, then reads any remote exception and the
 * reply. When transact returns false and a default implementation has been set, the call is
 * redirected to that implementation instead.
 */
package ocs.base.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceBroker extends IInterface {
	void authenticate(String pkgName, String permission, AuthenticationListener l) throws RemoteException;

	IBinder getService(String packageName, String action) throws RemoteException;

	abstract class Stub extends Binder implements ServiceBroker {

		public static ServiceBroker asInterface(IBinder obj) {
			// A null binder yields null, so callers must check the result before use.
			if (obj == null) {
				return null;
			}
			// A matching local interface means the broker lives in this process, so no marshalling
			// is needed.
			IInterface iin = obj.queryLocalInterface("com.coloros.ocs.base.IServiceBroker");
			if (iin != null && iin instanceof ServiceBroker) {
				return (ServiceBroker) iin;
			}
			return new Proxy2(obj);
		}

		public static ServiceBroker getDefaultImpl() {
			return Proxy2.sDefaultImpl;
		}

		public static class Proxy2 implements ServiceBroker {
			/**
			 * Fallback used when transact reports the call was not handled; while it is null, no
			 * fallback happens.
			 */
			public static ServiceBroker sDefaultImpl;

			public IBinder mRemote;

			public Proxy2(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder getService(String packageName, String action) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				IBinder _result = null;
				try {
					_data.writeInterfaceToken("com.coloros.ocs.base.IServiceBroker");
					_data.writeString(packageName);
					_data.writeString(action);
					// Flags of 0 make this a blocking call that waits for the reply.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getService, _data, _reply, 0);
					if (!_status && ServiceBroker.Stub.getDefaultImpl() != null) {
						return ServiceBroker.Stub.getDefaultImpl().getService(packageName, action);
					}
					// Rethrows any exception the remote side wrote into the reply, before the
					// binder is read.
					_reply.readException();
					_result = _reply.readStrongBinder();
				} finally {
					// Both parcels are recycled on every path, including the early return through
					// the default implementation.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void authenticate(String pkgName, String permission, AuthenticationListener l) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.coloros.ocs.base.IServiceBroker");
					_data.writeString(pkgName);
					_data.writeString(permission);
					// A null listener is sent as a null binder. Otherwise the remote side receives
					// the listener's Binder and can call back through it.
					_data.writeStrongBinder((l != null) ? l.asBinder() : null);
					boolean _status = mRemote.transact(Stub.TRANSACTION_authenticate, _data, _reply, 0);
					if (!_status && ServiceBroker.Stub.getDefaultImpl() != null) {
						ServiceBroker.Stub.getDefaultImpl().authenticate(pkgName, permission, l);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * These codes identify the method on the wire: authenticate is the first call transaction
		 * and getService the one after it.
		 */
		static final int TRANSACTION_authenticate = (IBinder.FIRST_CALL_TRANSACTION);
		static final int TRANSACTION_getService = (IBinder.FIRST_CALL_TRANSACTION + 1);
	 }
}
