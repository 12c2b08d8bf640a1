/*
 * Holds one game's ids, name, images, URL and type, read through getters only, with no setters.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

public class GameInfo {
    private String game_id;
    private String game_id2;
    private String name;
    /**
     * Gson fills thumb from the JSON key icon, so getThumb returns that key's value.
     */
    @SerializedName("icon")
    private String thumb;
    private String background_img;
    private String url;
    private int game_type;


    public String getBackground_img() {
        return background_img;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_id2() {
        return game_id2;
    }

    public int getGame_type() {
        return game_type;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
