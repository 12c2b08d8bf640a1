package app.messages;

public class DataException extends Exception {

    /**
     * Creates an instance of DataException.
     *
     * @param message the detail message (which is saved for later retrieving by the {@link
     *     #getMessage()} method).
     */
    public DataException(String message) {
        super(message);
    }

    /**
     * Creates an instance of DataException.
     *
     * @param message the detail message (which is saved for later retrieving by the {@link
     *     #getMessage()} method).
     * @param cause the cause (which is saved for later retrieving by the {@link #getCause()}
     *     method). A null value is permitted, and indicates that the cause is nonexistent or
     *     unknown.
     */
    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
