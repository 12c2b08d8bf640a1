/*
 * Turns translator outcomes into event messages and hands them to a TranslationRequester:
 * creation, model loading, translation, and download or post-download failures. createEvent fills
 * the options plus a TraceEvent with timings and error codes, while logEvent fills the options
 * plus a download status. Both paths end in send, which wraps the event in an enabled
 * ConfigMessage and passes an EventSource along with it. Durations are differences from
 * SystemClock.elapsedRealtime, so callers must take their start times from that clock. The only
 * state is the sink and the header, both fixed at construction.
 */
package app.download.core;

import android.os.SystemClock;

import app.messages.ConfigMessage;
import app.messages.ConfigMessageBuilder;
import app.messages.EventPayload;
import app.messages.EventPriority;
import app.messages.EventSource;
import app.messages.Header2;
import app.messages.ItemBuilder;
import app.messages.Status3;
import app.messages.StatusMessageBuilder;
import app.messages.TraceEvent;
import app.messages.TranslationRequester;
import app.tasks.Task;

/** Logs translator metrics events. */
public final class TranslateMetricsLogger {

  /**
   * Every wrapped event reaches this sink through requestTranslation. Loggers made by the same
   * MetricsLoggerFactory share it.
   */
  public final TranslationRequester eventSink;
  /**
   * Header2 message that setOptions places on every event, whichever builder path produced it.
   */
  public final Header2 options;

  /**
   * logsExtensionTag is not stored; MetricsLoggerFactory always passes null.
   */
  public TranslateMetricsLogger(
      TranslationRequester eventSink, Header2 options, StatsTag logsExtensionTag) {
    this.eventSink = eventSink;
    this.options = options;
  }

  public final void logDownloadServiceMissing() {
    logEvent(EventPriority.DOWNLOAD_MANAGER_SERVICE_MISSING, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  /** Logs the result of a model load. */
  public final void logLoadResult(long startTimeMs, Exception caughtException) {
    // Example: a start time of 10000 and a current time of 10250 give a duration of 250 ms. A
    // start time taken from another clock gives a meaningless value.
    long elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs;

    final ItemBuilder info = TraceEvent.newBuilder();
    info.setDurationMs(elapsedTimeMs);

    // The error code is set only on failure, so a successful load keeps the default error code.
    if (caughtException != null) {
      info.setErrorCode(Status3.UNKNOWN_ERROR);
    }

    final StatusMessageBuilder event = createEvent(info.build());

    // Only a ModelLoadException that is the direct cause adds a load error code; deeper causes are
    // ignored. A null exception stops at the first check, so getCause is never called on null.
    if (caughtException != null && caughtException.getCause() instanceof ModelLoadException) {
      event.setLoadErrorCode(((ModelLoadException) caughtException.getCause()).getErrorCode());
    }

    send(event, EventSource.ON_DEVICE_TRANSLATOR_LOAD);
  }

  /** Logs a create event for metrics logging. */
  public final void logCreate() {
    // Create events carry the default TraceEvent, so they have no duration, no detection flag and
    // no error code.
    StatusMessageBuilder event = createEvent(TraceEvent.getDefaultInstance());
    send(event, EventSource.ON_DEVICE_TRANSLATOR_CREATE);
  }

  /** Logs the result of a translation. */
  public final void logTranslate(
      String input, boolean isDetectedSource, long translateStartTimeMs, Task<String> task) {
    final ItemBuilder info = TraceEvent.newBuilder();
    // translateStartTimeMs must come from SystemClock.elapsedRealtime, as in logLoadResult.
    info.setDurationMs(SystemClock.elapsedRealtime() - translateStartTimeMs);
    info.setSourceDetected(isDetectedSource);
    info.setErrorCode(task.isSuccessful() ? Status3.NO_ERROR : Status3.UNKNOWN_ERROR);
    final StatusMessageBuilder event = createEvent(info.build());
    // input must be non-null, because its length is read without a check.
    event.setInputLength(input.length());
    // -1 marks the output length of a failed task. getResult is called only when the task
    // succeeded.
    event.setOutputLength(task.isSuccessful() ? task.getResult().length() : -1);
    Exception exception = task.getException();
    if (exception != null) {
      // Only the direct cause is inspected. Model-load codes go to the load error field and translate
      // codes to the translate error field, which keeps the two sources apart.
      if (exception.getCause() instanceof ModelLoadException) {
        event.setLoadErrorCode(((ModelLoadException) exception.getCause()).getErrorCode());
      } else if (exception.getCause() instanceof TranslateException) {
        event.setTranslateErrorCode(((TranslateException) exception.getCause()).getErrorCode());
      }
    }
    send(event, EventSource.ON_DEVICE_TRANSLATOR_TRANSLATE);
  }

  /**
   * Success is logged as the NO_ERROR download status on the same path as the failures, not as a
   * separate event type.
   */
  public final void logDownloadSuccess() {
    logEvent(EventPriority.NO_ERROR, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logMetadataEntryNotFound() {
    logEvent(EventPriority.METADATA_ENTRY_NOT_FOUND, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logMetadataFileUnavailable() {
    logEvent(EventPriority.METADATA_FILE_UNAVAILABLE, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logMetadataJsonInvalid() {
    logEvent(EventPriority.METADATA_JSON_INVALID, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logMetadataHashNotFound() {
    logEvent(EventPriority.METADATA_HASH_NOT_FOUND, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logHttpStatus(int httpStatus) {
    // The raw HTTP status is used directly as the EventPriority number.
    EventPriority statusCode = EventPriority.forNumber(httpStatus);
    // A status with no matching constant gives null. It is logged as
    // DOWNLOAD_MANAGER_HTTP_UNKNOWN_STATUS instead of being dropped.
    if (statusCode == null) {
      statusCode = EventPriority.DOWNLOAD_MANAGER_HTTP_UNKNOWN_STATUS;
    }
    logEvent(statusCode, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logDownloadFileError() {
    logEvent(EventPriority.DOWNLOAD_MANAGER_FILE_ERROR, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logUnhandledHttpCode() {
    logEvent(
        EventPriority.DOWNLOAD_MANAGER_UNHANDLED_HTTP_CODE,
        EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logTooManyRedirects() {
    logEvent(
        EventPriority.DOWNLOAD_MANAGER_TOO_MANY_REDIRECTS,
        EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logHttpDataError() {
    logEvent(
        EventPriority.DOWNLOAD_MANAGER_HTTP_DATA_ERROR, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logInsufficientSpace() {
    logEvent(
        EventPriority.DOWNLOAD_MANAGER_INSUFFICIENT_SPACE,
        EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logDeviceNotFound() {
    logEvent(
        EventPriority.DOWNLOAD_MANAGER_DEVICE_NOT_FOUND, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logFileAlreadyExists() {
    logEvent(
        EventPriority.DOWNLOAD_MANAGER_FILE_ALREADY_EXISTS,
        EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logCannotResume() {
    logEvent(EventPriority.DOWNLOAD_MANAGER_CANNOT_RESUME, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logUnknownError() {
    logEvent(EventPriority.DOWNLOAD_MANAGER_UNKNOWN_ERROR, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  /**
   * Plain events carry only the translator options and the download status, with no translation info.
   */
  public final void logEvent(EventPriority status, EventSource source) {
    final StatusMessageBuilder event = EventPayload.newBuilder();
    event.setOptions(options);
    event.setDownloadStatus(status);
    send(event, source);
  }

  /**
   * Post-download failures also use the download source and differ only in their status value.
   */
  public final void logMoveFileFailed() {
    logEvent(EventPriority.POST_DOWNLOAD_MOVE_FILE_FAILED, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logFileNotFound() {
    logEvent(EventPriority.POST_DOWNLOAD_FILE_NOT_FOUND, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logUnzipFailed() {
    logEvent(EventPriority.POST_DOWNLOAD_UNZIP_FAILED, EventSource.ON_DEVICE_TRANSLATOR_DOWNLOAD);
  }

  public final void logResponseWriteFailed() {
    // Unlike the neighbouring status events, this one is reported under the load source, not the
    // download source.
    logEvent(EventPriority.RAPID_RESPONSE_COULD_NOT_BE_WRITTEN, EventSource.ON_DEVICE_TRANSLATOR_LOAD);
  }

  /** Creates an event builder prefilled with the translator options and the given translation info. */
  public final StatusMessageBuilder createEvent(TraceEvent translationInfo) {
    // Every event carries the translator options given at construction.
    final StatusMessageBuilder event = EventPayload.newBuilder();
    event.setOptions(options);
    event.setTranslationInfo(translationInfo);
    return event;
  }

  public final void send(StatusMessageBuilder event, EventSource source) {
    final ConfigMessageBuilder configBuilder = ConfigMessage.newBuilder();
    // Every event goes out with enabled set to true. The translation event and its EventSource are
    // the only other fields that vary between calls.
    configBuilder.setEnabled(true);
    configBuilder.setTranslationEvent(event);
    eventSink.requestTranslation(configBuilder, source);
  }
}
