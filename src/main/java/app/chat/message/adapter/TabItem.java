/*
 * Holds a tab's title and its selected flag, which starts false until the public field is set.
 */
package app.chat.message.adapter;

public class TabItem {
    public String title;
    public boolean selected;

    public TabItem() {
    }

    public TabItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
