package app.video.chat.ui.online;

/**
 * Asks the match screen to refresh its online count.
 */
public class OnlineCountEvent {
}
