package vellebex.internal;

import android.content.Context;

import OooO0o.OooOO0o.OooO0OO.OooO00o.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO00o.OooOO0O_2;

public final class ModelPreferencesFactory implements OooOO0O_2 {
    public static final ModelPreferencesFactory INSTANCE = new ModelPreferencesFactory();

    @Override
    public final Object OooO00o(OooO0o_2 container) {
        // Each call builds a new instance from the container's Context.
        return new ModelPreferences(container.get(Context.class));
    }
}
