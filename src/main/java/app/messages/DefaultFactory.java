package app.messages;

public final class DefaultFactory implements EnumValidator {
    public static final EnumValidator INSTANCE = new DefaultFactory();
}
