package shared.app.core.module.live.room.ui;

import app.data.model2.CategoryItem;
import app.data.model2.UserInfo;

/**
 * Asks the live channel screen to switch to another anchor; the two extras are the category key
 * and category that the next screen gets as "start_act_data_one" and "start_act_data_two".
 */
public class AnchorEvent {
    public UserInfo anchor;
    public String startDataOne;
    public CategoryItem startDataTwo;

    public AnchorEvent(UserInfo anchor, String startDataOne, CategoryItem startDataTwo) {
        this.anchor = anchor;
        this.startDataOne = startDataOne;
        this.startDataTwo = startDataTwo;
    }

    public UserInfo getAnchor() {
        return anchor;
    }

    public String getStartDataOne() {
        return startDataOne;
    }

    public CategoryItem getStartDataTwo() {
        return startDataTwo;
    }
}
