/*
 * Holds one posted moment with its author's profile, counters, images and location, and is
 * Serializable so it can be passed whole. Several getters substitute fallbacks when a field is
 * null or empty: area falls back to country, title to nickname and category_name to a fixed text.
 * getDistance reads the application singleton to format kilometres, so it needs the app instance.
 * Fields such as title, area and create_at have no setter and keep whatever they were filled with.
 */
package app.data.model2;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MomentInfo implements Serializable {

    private int age;
    private String area;
    private String avatar;
    private String avatar_origin;
    private String category_name;
    private int comment;
    private List<Object> comments;
    private String content;
    private String moment_id;
    private String nickname;
    private String introduction;
    private String country;
    private String user_id;
    private String vip_icon;
    private int distance;    //距离 单位米
    private int views;
    private int likes;
    private int sex;
    private int islike;
    /**
     * Starts as an empty list so getImages returns a list on a fresh object, but setImages can
     * replace it with any value, including null.
     */
    private List<StoreItem> images = new ArrayList<>();

    private int online_status;
    private long create_at;

    private int is_audit;
    private String country_code;
    private String title;
    private String country_icon;



    public int getAge() {
        return age;
    }

    /**
     * Treats both null and "" as missing and returns country instead, which may itself be null.
     */
    public String getArea() {
        if (area == null || area.length() == 0) {
            return country;
        }
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_origin() {
        return avatar_origin;
    }

    /**
     * A null or empty category_name yields the fixed English text "video chat", not a resource
     * string.
     */
    public String getCategory_name() {
        if (category_name == null || category_name.length() == 0) {
            return "video chat";
        }
        return category_name;
    }

    public int getComment() {
        return comment;
    }

    public List<Object> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCountry() {
        return country;
    }
    public String getCountry_code(){return country_code;}

    public String getCountry_icon(){return country_icon;}

    public long getCreate_at() {
        return create_at;
    }


    /**
     * Returns "" for zero or negative distances; otherwise divides the metres by 1000 as a double
     * and passes it to the localized format string, so 1500 gives 1.5 and 250 gives 0.25 as the
     * argument.
     */
    public String getDistance() {
        if (distance <= 0) {
            return "";
        }
        HiyouApplication app = HiyouApplication.getInstance();
        return String.format(Locale.getDefault(),app.getResources().getString(R.string.____1fkm_), distance * 1.0 / 1000);
    }

    public List<StoreItem> getImages() {
        return images;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIs_audit(){return is_audit;}

    public int getIslike() {
        return islike;
    }

    public int getLikes() {
        return likes;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline_status() {
        return online_status;
    }

    public int getSex() {
        return sex;
    }

    /**
     * A null or empty title falls back to the nickname.
     */
    public String getTitle() {
        if (title == null || title.length() == 0) {
            return nickname;
        }
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getViews() {
        return views;
    }

    public String getVip_icon() {
        return vip_icon;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_origin(String avatar_origin) {
        this.avatar_origin = avatar_origin;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setComments(List<Object> comments) {
        this.comments = comments;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setImages(List<StoreItem> images) {
        this.images = images;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_audit(int is_audit) {
        this.is_audit = is_audit;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
