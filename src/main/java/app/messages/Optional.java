/*
 * Abstract presence wrapper: absent returns the shared Absent instance and of wraps its argument
 * in a new Present.
 */
package app.messages;

import java.io.Serializable;

import androidx.annotation.Nullable;

public abstract class Optional<T> implements Serializable {
    public abstract boolean isPresent();

    public static <T> Optional<T> absent() {
        return (Optional<T>) Absent.INSTANCE;
    }

    public static <T> Optional<T> of(@Nullable T t) {
        return new Present<>(t);
    }
}
