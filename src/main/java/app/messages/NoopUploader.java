package app.messages;

public final class NoopUploader implements ChannelInfo {
    public static final ChannelInfo INSTANCE = new NoopUploader();
}
