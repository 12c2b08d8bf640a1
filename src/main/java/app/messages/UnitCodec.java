package app.messages;

public final class UnitCodec implements EnumValidator {
    public static final EnumValidator INSTANCE = new UnitCodec();
}
