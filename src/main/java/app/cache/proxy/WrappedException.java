/*
 * An exception that passes a message and an underlying cause to BaseException.
 */
package app.cache.proxy;

public class WrappedException extends BaseException {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
