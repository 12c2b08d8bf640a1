package app.messages;

public final class NoopFactory implements FieldVerifier {
    public static final FieldVerifier INSTANCE = new NoopFactory();

}
