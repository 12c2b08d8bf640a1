package app.config.flags;

/** Turns the stored text of an object flag into its value. */
public interface ValueDecoder<T> {
    T decode(String value);
}
