package app.messages;

public final class DefaultSchemaHolder implements ChannelInfo {
    public static final ChannelInfo INSTANCE = new DefaultSchemaHolder();
}
