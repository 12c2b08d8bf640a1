package base.app.core.data.follow;

/** Asks an open profile page to run its follow button, as if it was tapped. */
public class FollowEvent {
}
