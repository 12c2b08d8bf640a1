/*
 * Holds a room's mute duration options, tag list and two title strings, with SerializedName
 * mapping the JSON keys. All fields are public and there are no accessors.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomSettings {
    @SerializedName("mute_rule")
    public List<MuteRule> muteRules;
    @SerializedName("room_tags")
    public List<RoomTag> roomTags;
    public String room_title1;
    public String room_title2;

    public static class MuteRule {
        @SerializedName("duration")
        public String duration;
        @SerializedName("title")
        public String title;
    }

    public static class RoomTag {
        @SerializedName("tag_id")
        public String tagId;
        @SerializedName("title")
        public String title;

        /**
         * Only RoomTag has a constructor, so tags can be built in code, while MuteRule entries,
         * whose duration stays a string, are filled field by field.
         */
        public RoomTag(String tagId, String title) {
            this.tagId = tagId;
            this.title = title;
        }
    }
}
