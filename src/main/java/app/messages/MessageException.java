/*
 * CodecException subtype that only wraps a cause, handing it to the parent constructor.
 */
package app.messages;

public final class MessageException extends CodecException {
    public MessageException(Throwable th) {
        super(th);
    }
}
