package app.messages;

public final class NoOpCodec implements EnumValueCheck {
    public static final EnumValueCheck INSTANCE = new NoOpCodec();
}
