/*
 * On error, this upload callback saves the JSON it was built with to "_pk_ad_data" in "sp__user",
 * overwriting any earlier value, so AdjustInitializer resends it next start. Success does nothing.
 */
package app.adjust.tracking;

import app.api.net.BaseCallback;

import android.content.Context;
import android.content.SharedPreferences;

public class AdjustDataRetryCallback extends BaseCallback {
    public final AdjustAttributionTask outer;
    public final String json;

    public AdjustDataRetryCallback(AdjustAttributionTask outer, String json) {
        this.outer = outer;
        this.json = json;
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        // Keep the data so it is resent on the next start
        SharedPreferences sp = outer.application.getSharedPreferences("sp__user", Context.MODE_PRIVATE);
        sp.edit().putString("_pk_ad_data", json).apply();
    }

    @Override
    public void success(String data) {
    }
}
