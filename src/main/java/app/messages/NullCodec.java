package app.messages;

public final class NullCodec implements EnumValidator {
    public static final EnumValidator INSTANCE = new NullCodec();
}
