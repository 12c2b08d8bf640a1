/*
 * Event sent when a category is chosen, carrying the chosen group's CategoryItem list and the
 * position picked in that list.
 */
package app.live.anchor;

import app.data.model2.CategoryItem;

import java.util.ArrayList;

public class StoryPage {
    public int page;
    public ArrayList<CategoryItem> stories = new ArrayList<>();

    public StoryPage(String tag,ArrayList<CategoryItem> stories, int page) {
        this.stories = stories;
        this.page = page;
    }

    public ArrayList<CategoryItem> getStories() {
        return stories;
    }

    public int getPage() {
        return page;
    }
}
