package app.cache.proxy;

/**
 * Stand-in for AndroidVideoCache's ProxyCacheException (the library is not on Maven Central),
 * under the renamed package its copied helpers use.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
