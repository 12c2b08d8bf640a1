/*
 * Wraps an optional StoredConfig. forMetric takes its date from the config's timestamp and passes
 * the integer 0. forDate passes a bare date with the integer 1 and no config.
 */
package app.messages;

import java.util.Date;

public final class MetricRecord {
    public final StoredConfig metric_;

    public static MetricRecord forMetric(StoredConfig metricEntry, String str) {
        return new MetricRecord(metricEntry.getTimestamp(), 0, metricEntry, str);
    }

    public static MetricRecord forDate(Date date) {
        return new MetricRecord(date, 1, (StoredConfig) null, (String) null);
    }

    /**
     * Only the config is stored, so getMetric returns null for records made by forDate.
     */
    public MetricRecord(Date date, int i, StoredConfig metricEntry, String str) {
        this.metric_ = metricEntry;
    }

    public final StoredConfig getMetric() {
        return this.metric_;
    }
}
