package app.messages;

public final class SharedFactory implements FieldVerifier {
    public static final FieldVerifier INSTANCE = new SharedFactory();

}
