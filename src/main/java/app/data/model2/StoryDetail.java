/*
 * A read-only story record holding text, author, price, id, tags, post time and two counters. Two
 * helpers render the counters compactly for display. It implements Serializable, so any added
 * field must be serializable too; today every field is a String or an int.
 */
package app.data.model2;

import java.io.Serializable;
import java.util.Locale;

public class StoryDetail implements Serializable {
    private String author;

    private String content;

    private String introduction;

    private int post_at;

    private int price;

    private int story_id;

    private int total_unlock;

    private int total_read;

    private String tags;

    private String title;

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getPost_at() {
        return post_at;
    }

    public int getPrice() {
        return price;
    }

    public int getStory_id() {
        return story_id;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A count of 1000 or more becomes thousands with one decimal and a k suffix, so 1530 gives
     * "1.5k", while 999 stays "999". Locale.US keeps the decimal point a dot on any device locale.
     */
    public String getTotalReadString() {
        if (total_read >= 1000) {
            return String.format(Locale.US, "%.1fk", total_read * 1d / 1000);
        }

        return total_read + "";
    }

    /**
     * The same rule applied to total_unlock, so 20000 gives "20.0k".
     */
    public String getTotalUnlockString() {
        if (total_unlock >= 1000) {
            return String.format(Locale.US, "%.1fk", total_unlock * 1d / 1000);
        }

        return total_unlock + "";
    }

    public int getTotal_read() {
        return total_read;
    }

    public int getTotal_unlock() {
        return total_unlock;
    }
}
