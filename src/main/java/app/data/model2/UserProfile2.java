/*
 * An aggregate profile: a UserProfile plus lists of gifts, photos, videos and tags and an int
 * recordTime, all writable through setters. getJson serialises the whole object, nested lists
 * included, back to a JSON string.
 */
package app.data.model2;

import com.google.gson.Gson;

import java.util.List;

public class UserProfile2 {
    private List<GiftInfo> gifts;
    private List<StoreItem> photos;
    private List<StoreItem> videos;
    private int recordTime;
    private List<TagItem> tags;
    private UserProfile user_info;


    public List<GiftInfo> getGifts() {
        return gifts;
    }
    /**
     * Builds a new Gson on each call. With the default settings, null fields are left out of the
     * output, while recordTime is written even when it is zero.
     */
    public String getJson() {
        return new Gson().toJson(this);
    }
    public List<StoreItem> getPhotos() {
        return photos;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public List<TagItem> getTags() {
        return tags;
    }

    public UserProfile getUser_info() {
        return user_info;
    }

    public List<StoreItem> getVideos() {
        return videos;
    }

    public void setGifts(List<GiftInfo> gifts) {
        this.gifts = gifts;
    }

    public void setPhotos(List<StoreItem> photos) {
        this.photos = photos;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    public void setTags(List<TagItem> tags) {
        this.tags = tags;
    }

    public void setUser_info(UserProfile user_info) {
        this.user_info = user_info;
    }

    public void setVideos(List<StoreItem> videos) {
        this.videos = videos;
    }
}
