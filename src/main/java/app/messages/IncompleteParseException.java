/*
 * Unchecked exception for a parse that did not use all of its input.
 */
package app.messages;

public class IncompleteParseException extends RuntimeException {

    /**
     * This constructor always sets the fixed text "Did not consume the entire document." as its
     * message.
     */
    public IncompleteParseException(String msg) {
        super("Did not consume the entire document.");
    }

    public IncompleteParseException(String msg, Throwable t) {
        super(msg, t);
    }

    public IncompleteParseException(Throwable t) {
        super(t);
    }
}
