/*
 * A mutable pair of a tag title and its int id, with a getter and setter for each. No equals or
 * hashCode is defined, so comparison is by identity.
 */
package app.data.model2;

public class VideoTag {
    private String title;
    private int video_tag_id;

    public String getTitle() {
        return title;
    }

    public int getVideo_tag_id() {
        return video_tag_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_tag_id(int video_tag_id) {
        this.video_tag_id = video_tag_id;
    }
}
