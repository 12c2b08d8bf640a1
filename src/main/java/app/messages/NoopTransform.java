package app.messages;

public final class NoopTransform implements EnumLiteMap {
    public static final EnumLiteMap INSTANCE = new NoopTransform();
}
