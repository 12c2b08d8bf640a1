/*
 * Client-side base that holds a binder given at construction and returns it from asBinder.
 */
package languageid.aidl;

import android.os.IBinder;
import android.os.IInterface;

public class InterfaceProxy implements IInterface {
    public final IBinder binder;

    public InterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
    }

    @Override public final IBinder asBinder() {
        return binder;
    }
}
