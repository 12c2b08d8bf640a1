/*
 * Base for local binder implementations: the object is its own Binder, so asBinder returns itself.
 */
package billing.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class ServiceBinderBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
