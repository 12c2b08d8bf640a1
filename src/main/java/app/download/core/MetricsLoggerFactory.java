/*
 * Builds one TranslateMetricsLogger per client info message, and every logger shares the single
 * TranslationRequester sink given at construction. The logger's tag argument is always null.
 */
package app.download.core;

import app.messages.Header2;
import app.messages.TranslationRequester;

/** Creates TranslateMetricsLogger objects. */
public final class MetricsLoggerFactory {

  public final TranslationRequester sink;

  public MetricsLoggerFactory(TranslationRequester sink) {
    this.sink = sink;
  }

  public final TranslateMetricsLogger createLogger(Header2 clientInfoProto) {
    return new TranslateMetricsLogger(sink, clientInfoProto, null);
  }
}
