/*
 * Describes a channel entry: channelId, hotTip and icon carry Gson key names through
 * @SerializedName, while iconRes, type and the attached RoomChannel have setters so other code can
 * fill them in later.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

public class ChannelItem {
    /**
     * Gson reads the JSON key channel_id into this camelCase field; without the annotation it
     * would look for a key named channelId.
     */
    @SerializedName("channel_id")
    private int channelId;

    @SerializedName("hot_tip")
    private String hotTip;

    @SerializedName("icon")
    private String icon;

    private int iconRes;



    private int type;

    private RoomChannel channelDetailItem;

    public RoomChannel getChannelDetailItem() {
        return channelDetailItem;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getHotTip() {
        return hotTip;
    }

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setChannelDetailItem(RoomChannel channelDetailItem) {
        this.channelDetailItem = channelDetailItem;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
