package app.video.chat.event;

/**
 * Posted on the event bus when the match sex filter has changed.
 */
public class SexFilterEvent {
}
