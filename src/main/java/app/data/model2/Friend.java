/*
 * Holds one user row from friend, follower or ranking lists, exposed through getters only.
 * getSortedChar derives the contact-list section letter, so the list can be grouped by letter.
 */
package app.data.model2;

/**
 * A friend, follower or ranked user.
 */
public class Friend implements app.ui.base.SortedCharItem {
    private String user_id;
    private String avatar;
    private String nickname;
    private String remark_name;
    private String region;
    private String age;
    private int is_follow;
    private int is_vip;
    private String country_code;
    private String country_icon;
    private String vip_icon;
    private double intimate;
    private double spend;
    private String total;

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public String getRegion() {
        return region;
    }

    public String getAge() {
        return age;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public String getVip_icon() {
        return vip_icon;
    }

    public double getIntimate() {
        return intimate;
    }

    public double getSpend() {
        return spend;
    }

    public String getTotal() {
        return total;
    }

    /** The contact-list section letter: the first letter of the shown name, upper case, or "#". */
    public String getSortedChar() {
        // A non-empty remark_name wins over nickname; an empty or null remark_name falls back to
        // nickname.
        String name = remark_name != null && remark_name.length() > 0 ? remark_name : nickname;
        if (name != null && name.length() > 0) {
            // Only the first character counts: "zoe" gives "Z".
            char c = Character.toUpperCase(name.charAt(0));
            // Letters outside A to Z, such as "É", and digits such as "7" fail this test.
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        // The "#" section also takes users with no usable name, including a null or empty
        // nickname.
        return "#";
    }

}
