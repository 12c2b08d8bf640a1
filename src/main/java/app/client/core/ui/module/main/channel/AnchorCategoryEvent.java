package app.client.core.ui.module.main.channel;

import app.data.model2.CategoryItem;

import java.util.ArrayList;

/**
 * Asks the channel hub to show the anchor tab with these categories, starting on one of them.
 */
public class AnchorCategoryEvent {
    private final String categoryId;
    private final ArrayList<CategoryItem> categories;
    private final int initialTab;

    public AnchorCategoryEvent(String categoryId, ArrayList<CategoryItem> categories, int initialTab) {
        this.categoryId = categoryId;
        this.categories = categories;
        this.initialTab = initialTab;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public ArrayList<CategoryItem> getCategories() {
        return categories;
    }

    public int getInitialTab() {
        return initialTab;
    }
}
