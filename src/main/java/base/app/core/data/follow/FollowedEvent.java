package base.app.core.data.follow;

/** Tells open profile pages that the user with this id is now followed. */
public class FollowedEvent {
    private final String userId;

    public FollowedEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
