/*
 * Represents one comment with its identifiers, author details, content, like count and flag, and a
 * parent id. The sub list holds replies of the same type, so a thread forms a tree of these
 * objects. The getters and setters store and return values unchanged, so a list passed to setSub
 * is shared, not copied.
 */
package app.data.model2;

import java.util.List;

public class UserComment {
    /**
     * Creation time is an int here, unlike the long create_at in TransactionRecord.
     */
    private int create_at;
    private String review_id;
    /**
     * likes and is_like are set independently; nothing in this class keeps the count in step with
     * the flag.
     */
    private int likes;
    private String user_id; // 评论用户ID
    private String nickname; // 评论用户昵称
    private String content;
    private String avatar;
    private int is_like; // 是否点赞
    private int review_father_id;
    /**
     * Replies can nest further, so code walking the tree should allow for a null or empty list at
     * every level.
     */
    private List<UserComment> sub; // 子评论

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_at() {
        return create_at;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getLikes() {
        return likes;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReview_father_id() {
        return review_father_id;
    }

    public String getReview_id() {
        return review_id;
    }

    public List<UserComment> getSub() {
        return sub;
    }

    public String getUser_id() {
        return user_id;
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

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReview_father_id(int review_father_id) {
        this.review_father_id = review_father_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public void setSub(List<UserComment> sub) {
        this.sub = sub;
    }
}
