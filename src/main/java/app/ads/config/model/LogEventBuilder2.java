package app.ads.config.model;

/**
 * Mutable builder for LogEvent. Every field is boxed, so anything never set is null in the built
 * event.
 */
public final class LogEventBuilder2 {


  public RequestConfig requestConfig;

  /**
   * Never negative once set, because the setter clears the sign bit: -1L becomes
   * 9223372036854775807 and Long.MIN_VALUE becomes 0. Passing null to the setter throws
   * NullPointerException on unboxing.
   */
  public Long downloadStart;

  public ErrorCode modelInfo;

  /**
   * Follows the same sign-bit rule as downloadStart, and setDownloadEnd(null) throws
   * NullPointerException in the same way.
   */
  public Long downloadEnd;

  public StatusCode downloadStatus;

  /**
   * Unlike the start and end times, this value is stored as given and may be null or negative.
   */
  public Long downloadExactTime;

  public LogEventBuilder2() {
  }

  /**
   * Sets the {@code requestConfig} and returns a reference to this Builder so that the methods can
   * be chained together.
   *
   * @param config the {@code requestConfig} to set
   * @return a reference to this Builder
   */
  public LogEventBuilder2 setRequestConfig(RequestConfig config) {
    this.requestConfig = config;
    return this;
  }

  /**
   * Sets the {@code downloadStart} and returns a reference to this Builder so that the methods can
   * be chained together.
   *
   * @param downloadStart the {@code downloadStart} to set
   * @return a reference to this Builder
   */
  public LogEventBuilder2 setDownloadStart(Long downloadStart) {
    // Clears the sign bit.
    this.downloadStart = downloadStart & Long.MAX_VALUE;
    return this;
  }

  /**
   * Sets the {@code modelInfo} and returns a reference to this Builder so that the methods can be
   * chained together.
   *
   * @param validModelInfo the {@code modelInfo} to set
   * @return a reference to this Builder
   */
  public LogEventBuilder2 setModelInfo(ErrorCode validModelInfo) {
    this.modelInfo = validModelInfo;
    return this;
  }

  /**
   * Sets the {@code downloadEnd} and returns a reference to this Builder so that the methods can be
   * chained together.
   *
   * @param endTime the {@code downloadEnd} to set
   * @return a reference to this Builder
   */
  public LogEventBuilder2 setDownloadEnd(Long endTime) {
    // Clears the sign bit.
    this.downloadEnd = endTime & Long.MAX_VALUE;
    return this;
  }

  /**
   * Sets the {@code downloadStatus} and returns a reference to this Builder so that the methods can
   * be chained together.
   *
   * @param status the {@code downloadStatus} to set
   * @return a reference to this Builder
   */
  public LogEventBuilder2 setDownloadStatus(StatusCode status) {
    this.downloadStatus = status;
    return this;
  }

  /**
   * Sets the {@code downloadExactTime} and returns a reference to this Builder so that the methods
   * can be chained together.
   *
   * @param downloadExactTime the {@code downloadExactTime} to set
   * @return a reference to this Builder
   */
  public LogEventBuilder2 setDownloadExactTime(Long downloadExactTime) {
    this.downloadExactTime = downloadExactTime;
    return this;
  }

  /**
   * Returns a {@code LogEvent} built from the parameters previously set.
   *
   * @return a {@code LogEvent} built with the parameters of this builder
   */
  public LogEvent build() {
    // Builds from the current values; the builder may be changed and built again.
    return new LogEvent(this, null);
  }

  /**
   * Static accessors through which the LogEvent constructor reads each field.
   */
  public static RequestConfig getRequestConfig(LogEventBuilder2 event) {
    return event.requestConfig;
  }

  public static Long getDownloadStart(LogEventBuilder2 event) {
    return event.downloadStart;
  }

  public static ErrorCode getModelInfo(LogEventBuilder2 event) {
    return event.modelInfo;
  }

  public static Long getDownloadEnd(LogEventBuilder2 event) {
    return event.downloadEnd;
  }

  public static StatusCode getDownloadStatus(LogEventBuilder2 event) {
    return event.downloadStatus;
  }

  public static Long getDownloadExactTime(LogEventBuilder2 event) {
    return event.downloadExactTime;
  }



}
