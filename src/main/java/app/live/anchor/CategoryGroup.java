/*
 * Carries one picked category, a title, its item list and an int id, through getters;
 * LiveCategoryFragment posts it on the EventBus with the clicked position as the id.
 */
package app.live.anchor;

import app.data.model2.CategoryItem;

import java.util.ArrayList;

public class CategoryGroup {
    public String title;
    public int categoryId;
    public ArrayList<CategoryItem> items = new ArrayList<>();

    public CategoryGroup(String title, ArrayList<CategoryItem> items, int categoryId) {
        this.title = title;
        this.items = items;
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<CategoryItem> getItems() {
        return items;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
