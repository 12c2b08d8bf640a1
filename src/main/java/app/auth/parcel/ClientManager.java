/*
 * Holds one process-wide service binding manager, created lazily as a ClientManagerImpl over the
 * application context, and declares the bind and unbind operations that subclasses implement.
 * unbind packs its loose arguments into a ConnectionOptions before delegating to unbindService.
 */
package app.auth.parcel;

import android.content.Context;
import android.content.ServiceConnection;

import androidx.annotation.RecentlyNonNull;

public abstract class ClientManager {
    public static final Object lock = new Object();
    public static ClientManager instance;
    public static int defaultBindFlags = 4225;

    public static int getDefaultBindFlags() {
        return defaultBindFlags;
    }

    @RecentlyNonNull
    public static ClientManager getInstance(@RecentlyNonNull Context context) {
        // Creation happens under the lock so concurrent first callers share one instance, and the
        // application context keeps the singleton from holding the caller's own context.
        synchronized (lock) {
            if (instance == null) {
                instance = new ClientManagerImpl(context.getApplicationContext());
            }
        }
        return instance;
    }

    public abstract boolean bindService(ConnectionOptions connectionInfo, ServiceConnection connection, String string);
    public abstract void unbindService(ConnectionOptions connectionInfo, ServiceConnection connection, String string);


    public final void unbind(@RecentlyNonNull String packageName, @RecentlyNonNull String name, int tag, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String string, boolean useDefaultDevice) {
        this.unbindService(new ConnectionOptions(packageName, name, tag,  useDefaultDevice), serviceConnection, string);
    }

}
