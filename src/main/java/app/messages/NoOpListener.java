package app.messages;

public final class NoOpListener implements ChannelInfo {
  public static final ChannelInfo INSTANCE = new NoOpListener();
}
