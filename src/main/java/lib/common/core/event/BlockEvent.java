package lib.common.core.event;

/**
 * Posted on the event bus once a user has been blocked, so open pages reload that user.
 */
public class BlockEvent {
}
