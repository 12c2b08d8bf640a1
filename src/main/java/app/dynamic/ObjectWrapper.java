/*
 * Binder interface for wrapped objects, identified by one descriptor string; Stub.asInterface
 * turns a raw IBinder into an ObjectWrapper.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import ipc.binder.RemoteStub;

public interface ObjectWrapper extends IInterface {

    /**
     * Base for in-process implementations; hands RemoteStub the same descriptor that asInterface
     * queries with.
     */
    abstract class Stub extends RemoteStub implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        // Returns the local implementation if the binder lives in this process, otherwise a proxy.
        @RecentlyNonNull
        public static ObjectWrapper asInterface(@RecentlyNonNull IBinder binder) {
            // A null binder gives a null result rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface queriedInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queriedInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queriedInterface;
            }
            return new ObjectWrapperProxy(binder);
        }
    }
}
