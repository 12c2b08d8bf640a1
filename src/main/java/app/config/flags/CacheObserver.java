package app.config.flags;

import android.database.ContentObserver;
import android.os.Handler;

/** Marks the Gservices caches stale when the Gservices provider changes. */
public final class CacheObserver extends ContentObserver {
    public CacheObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        GservicesReader.cacheInvalidated.set(true);
    }
}
