/*
 * Holds a tag's id and title; only id has a setter, so it can be changed after the object is
 * built.
 */
package app.data.model2;

/**
 * A user interest tag.
 */
public class TagItem {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
