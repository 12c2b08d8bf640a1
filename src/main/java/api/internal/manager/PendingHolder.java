/*
 * Mutable holder for a single PendingResultSet reference, null until assigned.
 */
package api.internal.manager;

public final class PendingHolder {
    public PendingResultSet pending;
}
