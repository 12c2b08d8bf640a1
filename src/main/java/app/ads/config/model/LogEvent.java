package app.ads.config.model;

/**
 * Immutable copy of a LogEventBuilder2's values. Start and end times were sign-cleared by the
 * builder, so they are non-negative when set. Every field is boxed or a reference, so unset
 * builder fields stay null here.
 */
public final class LogEvent {

  public final RequestConfig modelSourceInfo;
  public final Long downloadStart;
  public final ModelInfo modelInfo;
  public final Long downloadEnd;
  public final DownloadStatus downloadRoughTime;
  public final Long downloadExactTime;

  public LogEvent(LogEventBuilder2 builder, EmptyTag tag) {
    this.modelSourceInfo = LogEventBuilder2.getRequestConfig(builder);
    this.downloadStart = LogEventBuilder2.getDownloadStart(builder);
    this.modelInfo = LogEventBuilder2.getModelInfo(builder);
    this.downloadEnd = LogEventBuilder2.getDownloadEnd(builder);
    this.downloadRoughTime = LogEventBuilder2.getDownloadStatus(builder);
    this.downloadExactTime = LogEventBuilder2.getDownloadExactTime(builder);
  }

  @FieldNumber(tag = 1)
  public final RequestConfig getModelSourceInfo() {
    return modelSourceInfo;
  }

  @FieldNumber(tag = 2)
  public final Long getDownloadStart() {
    return downloadStart;
  }

  @FieldNumber(tag = 3)
  public final ModelInfo getModelInfo() {
    return modelInfo;
  }

  @FieldNumber(tag = 4)
  public final Long getDownloadEnd() {
    return downloadEnd;
  }

  @FieldNumber(tag = 5)
  public final DownloadStatus getDownloadRoughTime() {
    return downloadRoughTime;
  }

  @FieldNumber(tag = 6)
  public final Long getDownloadExactTime() {
    return downloadExactTime;
  }
}
