/*
 * Base for local binder objects; each object is its own binder, so asBinder returns itself.
 */
package ads.identifier.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class StubBase extends Binder implements IInterface
{
    @Override
    public IBinder asBinder()
    {
        return this;
    }
}
