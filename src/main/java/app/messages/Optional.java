package app.messages;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class Optional<T> implements Serializable {
    public abstract boolean isPresent();

    public static <T> Optional<T> absent() {
        return (Optional<T>) ClientFactory.ABSENT;
    }

    public static <T> Optional<T> of(@NullableDecl T t) {
        return new Present<>(t);
    }
}
