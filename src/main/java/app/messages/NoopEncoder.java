package app.messages;

public final class NoopEncoder implements ChannelInfo {
    public static final ChannelInfo INSTANCE = new NoopEncoder();
}
