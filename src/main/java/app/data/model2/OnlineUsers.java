/*
 * Data holder for two lists of online users, user and game, each starting empty. OnlineUser
 * carries one user's fields with getters and setters, and formats its distance for display through
 * a localized string resource.
 */
package app.data.model2;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnlineUsers {

    /**
     * Both lists start empty and have no setters, so the getters return an empty list unless
     * something else replaces the field.
     */
    private List<OnlineUser> user = new ArrayList<>();
    private List<OnlineUser> game = new ArrayList<>();

    public List<OnlineUser> getGame() {
        return game;
    }

    public List<OnlineUser> getUser() {
        return user;
    }

    public static class OnlineUser {
        private String avatar;
        private double distance;
        private String icon;
        private String nickname;
        private int online_status;
        private String room_id;
        private String user_id;
        private String url;

        public String getAvatar() {
            return avatar;
        }

        /**
         * Returns an empty string for a zero or negative distance. Otherwise it divides by 1000
         * and formats the result with the resource pattern in the default locale, e.g. 2500
         * becomes 2.5 before formatting.
         */
        public String getDistance() {
            if (distance <= 0) {
                return "";
            }
            return String.format(Locale.getDefault(),
                    HiyouApplication.getInstance().getResources().getString(R.string.____1fkm_),
                    distance * 1.0 / 1000);
        }

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOnline_status() {
            return online_status;
        }

        public String getRoom_id() {
            return room_id;
        }

        /**
         * url has a getter but, unlike the other fields, no setter.
         */
        public String getUrl() {
            return url;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        public void setDistance(double distance) {
            this.distance = distance;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
        public void setOnline_status(int online_status) {
            this.online_status = online_status;
        }
        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
