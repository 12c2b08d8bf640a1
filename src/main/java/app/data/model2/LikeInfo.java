/*
 * Read-only like state: the total kept as a string and an int like flag.
 */
package app.data.model2;

public class LikeInfo {
    private String total;
    private int is_like;

    public int getIs_like() {
        return is_like;
    }

    public String getTotal() {
        return total;
    }
}
