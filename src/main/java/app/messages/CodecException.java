package app.messages;

/** A value could not be encoded or decoded. */
public class CodecException extends Exception {
    public CodecException(Throwable cause) {
        super(cause);
    }
}
