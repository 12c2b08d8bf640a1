package app.dynamic;

import android.os.IBinder;

import ipc.binder.RemoteProxy;

/**
 * Client-side proxy for {@link ObjectWrapper}. Wraps a remote
 * {@code IObjectWrapper} binder and provides the same interface for
 * interacting with the remote object.
 */
public final class ObjectWrapperProxy extends RemoteProxy implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder binder) {
        // Same descriptor as ObjectWrapper.Stub, so both ends of the binder agree on the
        // interface.
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
