package api.internal.manager;

import com.google.android.gms.common.api.Status;

import api.ApiClient;

/**
 * A pending result whose result is its status.
 */
public final class StatusPendingResult extends BasePendingResult<Status> {
    public StatusPendingResult(ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final Status createFailedResult(Status status) {
        return status;
    }
}
