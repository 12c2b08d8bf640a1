package api;

import com.google.android.gms.common.api.Result;
import androidx.annotation.RecentlyNonNull;

/**
 * Callback interface for delivering the result of an asynchronous operation.
 *
 * @param <R> the type of the result, which must implement {@link Result}
 */
public interface ResultCallback2<R extends Result> {
    /**
     * Called when the pending result is complete.
     *
     * @param result the complete result
     */
    void onResult(@RecentlyNonNull R result);
}
