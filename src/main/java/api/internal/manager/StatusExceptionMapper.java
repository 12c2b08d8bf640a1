package api.internal.manager;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * Turns a failed Status into the exception a task fails with.
 */
public interface StatusExceptionMapper {
    @RecentlyNonNull
    Exception createException(@RecentlyNonNull Status status);
}
