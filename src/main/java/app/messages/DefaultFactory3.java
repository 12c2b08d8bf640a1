package app.messages;

public final class DefaultFactory3 implements FieldVerifier {
    public static final FieldVerifier INSTANCE = new DefaultFactory3();

}
