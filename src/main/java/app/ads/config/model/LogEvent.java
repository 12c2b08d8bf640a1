/*
 * Immutable snapshot of the six values held by a LogEventBuilder2, copied once through the
 * builder's static getters. Getters carry FieldOrder indices 1 to 6, matching declaration order.
 * Start and end times arrive with the sign bit already cleared by the builder setters, so a
 * non-null value is never negative.
 */
package app.ads.config.model;

import app.language.model.FieldOrder;
public final class LogEvent {

  public final RequestConfig modelSourceInfo;
  public final Long downloadStart;
  public final ErrorCode modelInfo;
  public final Long downloadEnd;
  public final StatusCode downloadRoughTime;
  public final Long downloadExactTime;

  /**
   * Values are read at construction, so later changes to the builder do not affect this event.
   */
  public LogEvent(LogEventBuilder2 builder, EmptyTag tag) {
    this.modelSourceInfo = LogEventBuilder2.getRequestConfig(builder);
    this.downloadStart = LogEventBuilder2.getDownloadStart(builder);
    this.modelInfo = LogEventBuilder2.getModelInfo(builder);
    this.downloadEnd = LogEventBuilder2.getDownloadEnd(builder);
    // Stores the builder's download status under the field named downloadRoughTime.
    this.downloadRoughTime = LogEventBuilder2.getDownloadStatus(builder);
    this.downloadExactTime = LogEventBuilder2.getDownloadExactTime(builder);
  }

  @FieldOrder(index = 1)
  public final RequestConfig getModelSourceInfo() {
    return modelSourceInfo;
  }

  @FieldOrder(index = 2)
  public final Long getDownloadStart() {
    return downloadStart;
  }

  @FieldOrder(index = 3)
  public final ErrorCode getModelInfo() {
    return modelInfo;
  }

  @FieldOrder(index = 4)
  public final Long getDownloadEnd() {
    return downloadEnd;
  }

  @FieldOrder(index = 5)
  public final StatusCode getDownloadRoughTime() {
    return downloadRoughTime;
  }

  @FieldOrder(index = 6)
  public final Long getDownloadExactTime() {
    return downloadExactTime;
  }
}
