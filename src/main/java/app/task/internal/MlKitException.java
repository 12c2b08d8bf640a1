/*
 * Exception that carries an integer error code along with its message and, optionally, a cause.
 * RefCountedTask, for example, wraps runtime failures of a task in one with code 13. The code is
 * fixed at construction and read back through getErrorCode.
 */
package app.task.internal;

import app.auth.parcel.Preconditions;
import app.common.CheckedTaskException;

import androidx.annotation.RecentlyNonNull;

public class MlKitException extends CheckedTaskException {

    private final int errorCode;

    public MlKitException(@RecentlyNonNull String message, int code) {
        super(message);
        Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
        this.errorCode = code;
    }

    public MlKitException(@RecentlyNonNull String message, int code, Throwable th) {
        super(message, th);
        Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
