/*
 * TranslateMetricsLogger.logTranslate copies this error code into the translate error field when
 * this exception is a failed task's direct cause.
 */
package app.download.core;

/** Exception carrying a translation error code. */
public final class TranslateException extends Exception {

  public final int errorCode;

  public TranslateException(int errorCode, ConstructorTag constructorTag) {
    this.errorCode = errorCode;
  }

  public final int getErrorCode() {
    return errorCode;
  }
}
