/*
 * An envelope with a single info field holding a UserInfo: avatar, nickname, a String user id, and
 * two ints for follow state and relation. Both classes are plain mutable holders with no logic, so
 * any meaning of the int values lives in the calling code.
 */
package app.data.model2;

public class UserInfoResponse {

    public static class UserInfo {
        private String avatar;

        private int is_follow;

        private String nickname;

        /**
         * relation and is_follow are separate ints, and nothing here keeps them consistent with
         * each other.
         */
        private int relation;

        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRelation() {
            return relation;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Null until it is set or bound, so callers should check it before reading UserInfo fields.
     */
    private UserInfo info;

    public UserInfo getInfo() {
        return info;
    }

    public void setInfo(UserInfo info) {
        this.info = info;
    }
}
