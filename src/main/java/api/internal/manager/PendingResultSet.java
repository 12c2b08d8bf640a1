/*
 * Mutable wrapper around a set of pending results, null until assigned.
 */
package api.internal.manager;


import java.util.Set;

public final class PendingResultSet {
    public Set<BasePendingResult<?>> pendingResults;
}
