package api.internal.manager;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Set;

/**
 * pendingResults is null until assigned.
 */
public final class PendingResultSet {
    public Set<BasePendingResult<?>> pendingResults;
}
