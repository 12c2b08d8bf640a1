/*
 * Adds no state or behavior: both constructors forward a message, and optionally a cause, to
 * DataException.
 */
package app.messages;

public class ModelException extends DataException {

  public ModelException(final String errorMessage) {
    super(errorMessage);
  }

  public ModelException(final String errorMessage, final Throwable throwable) {
    super(errorMessage, throwable);
  }
}
