/*
 * ModelException for HTTP failures. The constructor that takes a cause always passes a fixed error
 * text along with that cause.
 */
package app.messages;

public final class HttpResponseException extends ModelException {
    public HttpResponseException(int statusCode, String message) {
        super(message);
    }

    public HttpResponseException(int statusCode, String message, Throwable cause) {
        super("<error reading HTTP response>", cause);
    }
}
