package app.common;

/**
 * Checked failure a task continuation may throw; the chain turns it into the next task's
 * exception.
 */
public class CheckedTaskException extends Exception {
    public CheckedTaskException(String message) {
        super(message);
    }

    public CheckedTaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
