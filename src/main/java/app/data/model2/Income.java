/*
 * Holds one income record with getters only: a string id, the types_money text, a long create_at
 * timestamp and an int status.
 */
package app.data.model2;

/**
 * One income record; create_at in seconds.
 */
public class Income {
    private String id;
    private String types_money;
    private long create_at;
    private int status;

    public String getId() {
        return id;
    }

    public String getTypes_money() {
        return types_money;
    }

    public long getCreate_at() {
        return create_at;
    }

    public int getStatus() {
        return status;
    }
}
