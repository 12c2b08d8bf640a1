/*
 * On every change to the observed content, calls invalidateCache on its owning ProviderCache and
 * then notifies that cache's listeners.
 */
package app.config.flags;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public final ProviderCache owner;

    public SettingsObserver(ProviderCache newOwner, Handler handler) {
        super(handler);
        owner = newOwner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.owner.invalidateCache();
        ProviderCache.notifyListeners(this.owner);
    }
}
