/*
 * Holds a category's int id and name; being Serializable, it can be passed as an Intent or Bundle
 * extra.
 */
package app.data.model2;

/**
 * A meeting (moment) category.
 */
public class MeetingCategory implements java.io.Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
