/*
 * Mutable builder that collects six parts of a model log event: status, alternate status, kind
 * holder, detail, metadata and app info. build passes the builder itself to the ModelLogRecord
 * constructor. Four parts have chaining setters, while status and altStatus are public fields set
 * by direct assignment.
 */
package app.ads.config.model;

public final class LogEventBuilder {
   public ModelStatus status;
   public ModelStatusAlt altStatus;
   public ModelKindHolder kindHolder;
   public ModelDetail detail;
   public LogEvent metadata;
   public RemoteModelInfo appInfo;

   /**
    * Each static accessor returns the given builder's field as it is at the time of the call,
    * which is null if the field was never set.
    */
   public static ModelStatus getStatus(final LogEventBuilder builder) {
      return builder.status;
   }

   public static ModelStatusAlt getAltStatus(final LogEventBuilder builder) {
      return builder.altStatus;
   }

   public static ModelKindHolder getKindHolder(final LogEventBuilder builder) {
      return builder.kindHolder;
   }

   public static ModelDetail getDetail(final LogEventBuilder builder) {
      return builder.detail;
   }

   public static LogEvent getMetadata(final LogEventBuilder builder) {
      return builder.metadata;
   }

   public static RemoteModelInfo getAppInfo(final LogEventBuilder builder) {
      return builder.appInfo;
   }

   /**
    * Passes this builder and a null token to ModelLogRecord. Any field that was never set arrives
    * there as null.
    */
   public final ModelLogRecord build() {
      return new ModelLogRecord(this, null);
   }

   /**
    * Setters return this so calls can chain, for example new
    * LogEventBuilder().setAppInfo(info).setDetail(detail).build().
    */
   public final LogEventBuilder setAppInfo(final RemoteModelInfo appInfo) {
      this.appInfo = appInfo;
      return this;
   }

   public final LogEventBuilder setMetadata(final LogEvent metadata) {
      this.metadata = metadata;
      return this;
   }

   public final LogEventBuilder setDetail(final ModelDetail detail) {
      this.detail = detail;
      return this;
   }

   public final LogEventBuilder setKindHolder(final ModelKindHolder kindHolder) {
      this.kindHolder = kindHolder;
      return this;
   }
}
