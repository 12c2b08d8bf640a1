/*
 * Holds one pick as a category, a UserInfo kept as group, and a title; the constructor sets all
 * three and the getters only read them.
 */
package app.live.anchor;

import app.data.model2.CategoryItem;
import app.data.model2.UserInfo;

public class CategoryChoice {
    public CategoryItem category;
    public UserInfo group;
    public String title;

    public CategoryChoice(UserInfo group, CategoryItem category, String title) {
        this.group = group;
        this.category = category;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public UserInfo getGroup() {
        return group;
    }

    public CategoryItem getCategory() {
        return category;
    }
}
