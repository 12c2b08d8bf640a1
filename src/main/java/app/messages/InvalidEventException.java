/*
 * Checked IOException subtype whose one constructor passes its message string to IOException.
 */
package app.messages;

import java.io.IOException;

public final class InvalidEventException extends IOException {
    public InvalidEventException(String str) {
        super(str);
    }
}
