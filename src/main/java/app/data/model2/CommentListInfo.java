/*
 * Holds a page of comments: two int counters, a list of Comment entries and an untyped tag list,
 * each with a getter and setter. A Comment carries the author's nickname and avatar, the text, a
 * creation time and a diamond count that getDiamond fills in lazily.
 */
package app.data.model2;

import java.util.List;
import java.util.Random;

public class CommentListInfo {

    private int call;
    private int recommend;
    private List<Comment> comment;
    /**
     * The element type is Object, so callers must cast or inspect each tag themselves.
     */
    private List<Object> tags;

    public int getCall() {
        return call;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public int getRecommend() {
        return recommend;
    }

    public List<Object> getTags() {
        return tags;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public static class Comment {

        private String avatar;
        private String content;
        /**
         * Stored as an int, unlike the long timestamps in other records, and it is not converted
         * here.
         */
        private int create_at;
        /**
         * Readable only; Comment has no setter for this field.
         */
        private int is_good;
        private String nickname;
        private int diamond;

        // When no diamond count is set, a random one from 1 to 20 is assigned once
        public int getDiamond() {
            // Zero is treated as unset, so a zero loaded from data is replaced too. After
            // assignment the field is non-zero, and later calls return that same value.
            if(diamond==0){
                // nextInt(20) gives 0 to 19, and adding one shifts the range up. A new Random is
                // created for each assignment.
                diamond = new Random().nextInt(20) + 1;
            }
            return diamond;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getCreate_at() {
            return create_at;
        }

        public int getIs_good() {
            return is_good;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_at(int create_at) {
            this.create_at = create_at;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
