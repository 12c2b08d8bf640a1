package app.live.anchor;

/**
 * Posted by RewardFragment with the reward type it loads.
 */
public class RewardTypeEvent {
    public final int rewardType;

    public RewardTypeEvent(int rewardType) {
        this.rewardType = rewardType;
    }
}
