package app.messages;

/** Tells whether a wire number names a value of a lite enum. */
public interface EnumVerifier {
    boolean isInRange(int number);
}
