/*
 * Holds a user's profile for display: identity, appearance, location, media links, VIP data,
 * counters and ratings. Besides plain accessors, several getters format counters into short
 * display strings, and the add and minus methods change follower, like and comment counts in
 * place, the minus ones flooring at zero. Two getters change state: getScore_score and
 * getScore_total replace a zero with a random value and keep it, so the first read fixes the
 * result for that instance. getDistance reads a format string through the application instance, so
 * it needs that instance to be available.
 */
package app.data.model2;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.io.Serializable;
import java.util.Locale;
import java.util.Random;

public class UserProfile implements Serializable {
    private String avatar; // 头像
    private String avatar_origin;
    private int age;
    private String country; // 国家
    private String country_icon; // 国旗
    private String dating_purpose; // 交友目的
    private String expectation; // 期待
    private int height; // 身高
    private int score_fascinated;
    private int score_lovely;
    private int score_surprised;
    private int weight; // 体重
    private int score_total;
    private String occupation; // 职业
    private int score_satisfied;
    private String region; // 地区
    private int anchor_level; // 主播等级
    private int is_follow; // 当前用户是否关注
    private int user_status; // 用户状态：2、3 表示封禁
    /**
     * Zero means no score yet; getScore_score fills it on first read.
     */
    private float score_score;
    private int follower;

    private String nickname;
    private int likes;
    private String user_id;
    private int sex;
    private String video_url;
    private String video_cover;
    private String video;
    private String m3u8;
    private int platform;
    private String video_user;
    private int vip_end_time; // 会员结束时间
    private double intimate;
    private String room_id;
    private String video_user_cover;
    private int total_moment; // 动态总数
    private int is_like; // 是否喜欢
    private int relation; // 关系
    private String room_channel;

    private int total_image; // 图片总数
    private String introduction;
    private int diamond;
    private String video_id;
    private int user_type;
    private double spend;
    private String remark_name; // 备注名称，非空时优先于昵称显示
    private int online_status; // 在线状态
    private long register_time;
    private int total_comment;
    private int is_vip;
    private int subscribe_price;
    private int vip_int;
    /**
     * Raw integer; getDistance divides it by 1000 for display.
     */
    private int distance;
    private String vip_icon;
    /**
     * Kept as a string; getVideo_price substitutes a default when it is null.
     */
    private String video_price;
    private int total_video; 

    /**
     * Increments with no upper bound; minusComment is the paired decrement and floors at zero.
     */
    public void addComment() {
        this.total_comment++;
    }

    /**
     * No clamping here; only setFollower and minusFollow keep the count at zero or above.
     */
    public void addFollow() {
        this.follower++;
    }

    public void addLike() {
        this.likes++;
    }

    /**
     * Zero and negative ages also give an empty string; other ages are formatted with Locale.US so
     * the digits stay ASCII, for example 25 gives "25".
     */
    public String getAge() {
        // 年龄为 20 时不显示
        if (age <= 0 || age == 20) {
            return ("");
        }
        return (String.format(Locale.US, "%d", age));
    }

    public int getAnchor_level() {
        return anchor_level;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_origin() {
        return avatar_origin;
    }

    /**
     * Three bands: above 10000 shows whole thousands with K using integer division, so 12999 gives
     * "12K"; below 10 shows nothing; 10 through 10000 shows the exact number, so 10000 gives
     * "10000".
     */
    public String getCommentString() {
        if (total_comment > 10000) {
            return (String.format(Locale.US, "%dK", total_comment / 1000));
        } else if (total_comment < 10) {
            return ("");
        } else {
            return (String.format(Locale.US, "%d", total_comment));
        }
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public String getDating_purpose() {
        return dating_purpose;
    }

    public int getDiamond() {
        return diamond;
    }

    /**
     * Zero or negative gives an empty string; otherwise the value is divided by 1000.0 and passed
     * to a format string from the app's resources using the default locale, so 1500 is passed in
     * as 1.5.
     */
    public String getDistance() {
        if (distance <= 0) {
            return "";
        }
        return String.format(Locale.getDefault(), HiyouApplication.getInstance().getResources().getString(R.string.____1fkm_), distance * 1.0 / 1000.0);
    }

    public String getExpectation() {
        return expectation;
    }

    /**
     * From 1000 upward shows one decimal with a lowercase k, so 1234 gives "1.2k"; below that it
     * shows the plain count. The threshold and letter case differ from getCommentString and
     * getLikesString.
     */
    public String getFollowString() {
        if (follower >= 1000) {
            return (String.format(Locale.US, "%.1fk", follower * 1.0 / 1000.0));
        }
        else {
            return ("" + follower);
        }
    }

    public int getFollower() {
        return follower;
    }

    public int getHeight() {
        return height;
    }

    public double getIntimate() {
        return intimate;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Every other status value, including 0, counts as not blocked.
     */
    public boolean getIsBlocked() {
        return user_status == 2 || user_status == 3;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_vip() {
        return is_vip;
    }

    /**
     * Above 10000 shows whole thousands with K, so 15800 gives "15K"; otherwise the exact count,
     * with no empty result unlike getCommentString.
     */
    public String getLikesString() {
        if (likes > 10000) {
            return (String.format(Locale.US, "%dK", likes / 1000));
        } else {
            return (String.format(Locale.US, "%d", likes));
        }
    }

    public String getM3u8() {
        return m3u8;
    }

    /**
     * Returns null when no remark is set and nickname is null; getRemark_name gives the raw remark
     * without this fallback.
     */
    public String getNickname() {
        if (remark_name != null && remark_name.length() > 0) {
            return remark_name;
        }
        return nickname;
    }

    public String getOccupation() {
        return occupation;
    }

    public int getOnline_status() {
        return online_status;
    }

    public int getPlatform() {
        return platform;
    }

    public String getRegion() {
        return region;
    }

    public long getRegister_time() {
        return register_time;
    }

    public int getRelation() {
        return relation;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public String getRoom_channel() {
        return room_channel;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getScore_fascinated() {
        return score_fascinated;
    }

    public int getScore_lovely() {
        return score_lovely;
    }

    public int getScore_satisfied() {
        return score_satisfied;
    }

    /**
     * The generated value is written back to the field, so later calls and serialized copies keep
     * it; nextFloat is below 1, so the result lies from 4.5 up to but not including 5.0.
     */
    public float getScore_score() {
        // 没有评分时随机生成 4.5 到 5.0 之间的分数
        if (score_score == 0) {
            score_score = new Random().nextFloat() / 2 + 4.5f;
        }
        return score_score;
    }

    public int getScore_surprised() {
        return score_surprised;
    }

    /**
     * nextInt(901) returns 0 to 900, so adding 99 gives 99 to 999 inclusive; as with
     * getScore_score, the value is kept in the field after the first call.
     */
    public int getScore_total() {
        // 没有评分人数时随机生成 99 到 999 之间的数
        if (score_total == 0) {
            score_total = new Random().nextInt(901) + 99;
        }
        return score_total;
    }

    public int getSex() {
        return sex;
    }

    public double getSpend() {
        return spend;
    }

    public int getSubscribe_price() {
        return subscribe_price;
    }

    public int getTotal_comment() {
        return total_comment;
    }

    public int getTotal_image() {
        return total_image;
    }

    public int getTotal_moment() {
        return total_moment;
    }

    public int getTotal_video() {
        return total_video;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_id() {
        return video_id;
    }

    /**
     * A null price falls back to the string "50"; any other value is returned as stored.
     */
    public String getVideo_price() {
        if (video_price == null) {
            return "50";
        }
        return video_price;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_user() {
        return video_user;
    }

    public String getVideo_user_cover() {
        return video_user_cover;
    }

    public int getVip_end_time() {
        return vip_end_time;
    }

    public String getVip_icon() {
        return vip_icon;
    }

    public int getVip_int() {
        return vip_int;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Decrements, then clamps, so calling it on a zero count leaves zero instead of -1.
     */
    public void minusComment() {
        total_comment--;
        if (total_comment < 0) {
            total_comment = 0;
        }
    }

    /**
     * Same decrement-then-clamp as minusComment, keeping follower from going below zero.
     */
    public void minusFollow() {
        this.follower--;
        if (follower < 0) {
            follower = 0;
        }
    }

    /**
     * Same floor at zero for likes; there is no setter for likes or total_comment, so they change
     * only through the add and minus methods.
     */
    public void minusLike() {
        this.likes--;
        if (likes < 0) {
            likes = 0;
        }
    }

    /**
     * Accepts any int; getAge decides which values are hidden.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_origin(String avatar_origin) {
        this.avatar_origin = avatar_origin;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_icon(String country_icon) {
        this.country_icon = country_icon;
    }

    public void setDating_purpose(String dating_purpose) {
        this.dating_purpose = dating_purpose;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setExpectation(String expectation) {
        this.expectation = expectation;
    }

    /**
     * A negative argument is stored as 0, matching the floor that minusFollow keeps; for example
     * -5 becomes 0.
     */
    public void setFollower(int follower) {
        this.follower = follower;
        if (this.follower < 0) {
            this.follower = 0;
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIntimate(double intimate) {
        this.intimate = intimate;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    /**
     * Setting null or an empty string makes getNickname fall back to the nickname field.
     */
    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSpend(double spend) {
        this.spend = spend;
    }

    public void setSubscribe_price(int subscribe_price) {
        this.subscribe_price = subscribe_price;
    }

    public void setTotal_image(int total_image) {
        this.total_image = total_image;
    }

    public void setTotal_moment(int total_moment) {
        this.total_moment = total_moment;
    }

    public void setTotal_video(int total_video) {
        this.total_video = total_video;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /**
     * Passing null makes getVideo_price report the default "50" again.
     */
    public void setVideo_price(String video_price) {
        this.video_price = video_price;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_user(String video_user) {
        this.video_user = video_user;
    }

    public void setVideo_user_cover(String video_user_cover) {
        this.video_user_cover = video_user_cover;
    }

    public void setVip_end_time(int vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public void setVip_icon(String vip_icon) {
        this.vip_icon = vip_icon;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
