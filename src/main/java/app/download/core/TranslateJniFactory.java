/*
 * Memoizer subclass whose create method builds a TranslateJni for a TranslatorOptions key. Each
 * one gets the shared ModelFileManager and ConnectionPool plus a new metrics logger made from the
 * options' request message.
 */
package app.download.core;

import com.google.mlkit.nl.translate.internal.TranslateJni;

import model.remote.download.ConnectionPool;
import vellebex.internal.Memoizer;
import translate.api.TranslatorOptions;

/** Creates TranslateJni instances for translator options. */
public final class TranslateJniFactory extends Memoizer {

  public final ModelFileManager delegate;
  public final ConnectionPool loaderFactory;
  public final MetricsLoggerFactory loggerFactory;

  public TranslateJniFactory(
      ModelFileManager delegate, ConnectionPool loaderFactory, MetricsLoggerFactory loggerFactory) {
    this.delegate = delegate;
    this.loaderFactory = loaderFactory;
    this.loggerFactory = loggerFactory;
  }

  @Override
  public final Object create(Object key) {
    // The cast assumes every key is a TranslatorOptions; any other key type throws
    // ClassCastException.
    TranslatorOptions options = (TranslatorOptions) key;
    String source = options.getSourceCode();
    String target = options.getTargetCode();
    // A new logger is created on each call, so each TranslateJni logs with a header built from its
    // own options.
    return new TranslateJni(
        delegate, loggerFactory.createLogger(options.toRequest()), loaderFactory, source, target);
  }
}
