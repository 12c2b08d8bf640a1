package app.messages;

import java.util.Date;

public final class MetricRecord {
    public final MetricEntry metric_;

    public static MetricRecord forMetric(MetricEntry metricEntry, String str) {
        return new MetricRecord(metricEntry.getDate(), 0, metricEntry, str);
    }

    public static MetricRecord forDate(Date date) {
        return new MetricRecord(date, 1, (MetricEntry) null, (String) null);
    }

    public MetricRecord(Date date, int i, MetricEntry metricEntry, String str) {
        this.metric_ = metricEntry;
    }

    public final MetricEntry getMetric() {
        return this.metric_;
    }
}
