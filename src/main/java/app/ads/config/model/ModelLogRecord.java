/*
 * Immutable record copying six values from a LogEventBuilder through its static getters. The
 * metadata value is a LogEvent snapshot. The getters carry non-contiguous FieldOrder indices 1, 2,
 * 3, 39, 40 and 51, so keep these numbers exactly as they are when adding or moving members.
 */
package app.ads.config.model;

import app.language.model.FieldOrder;
public final class ModelLogRecord {

    public final RemoteModelInfo appInfo;

    public final ModelDetail detail;

    public final LogEvent metadata;

    public final ModelStatusAlt altStatus;

    public final ModelStatus status;

    public final ModelKindHolder kindHolder;

    public ModelLogRecord(LogEventBuilder builder, EmptyTag options) {
        this.appInfo = LogEventBuilder.getAppInfo(builder);
        this.detail = LogEventBuilder.getDetail(builder);
        this.metadata = LogEventBuilder.getMetadata(builder);
        this.altStatus = LogEventBuilder.getAltStatus(builder);
        this.status = LogEventBuilder.getStatus(builder);
        this.kindHolder = LogEventBuilder.getKindHolder(builder);
    }

    @FieldOrder(index = 1)
    public final RemoteModelInfo getAppInfo() {
        return appInfo;
    }

    @FieldOrder(index = 2)
    public final ModelDetail getDetail() {
        return detail;
    }

    @FieldOrder(index = 3)
    public final LogEvent getMetadata() {
        return metadata;
    }

    /**
     * The index jumps from 3 to 39 here. The gap is intentional and must not be renumbered.
     */
    @FieldOrder(index = 39)
    public final ModelStatusAlt getAltStatus() {
        return altStatus;
    }

    @FieldOrder(index = 40)
    public final ModelStatus getStatus() {
        return status;
    }

    /**
     * Highest index in this record; a new getter must not reuse an existing number.
     */
    @FieldOrder(index = 51)
    public final ModelKindHolder getKindHolder() {
        return kindHolder;
    }
}
