/*
 * Mutable pair of tab and title strings, each with a getter and setter.
 */
package app.data.model2;

public class TabTitle {
    private String tab;
    private String title;

    public String getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
