package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend: one account. The non-transient fields carry the names the
 * client's User model reads, so the account is sent as it is for /log/user_device and
 * /user/get_user_info; the transient ones are the server's own bookkeeping.
 */
public final class Account {
    public String user_id;
    public String avatar = "";
    public String nickname = "";
    public String about_me = "";
    public long register_time;
    public int sex;
    public String phone_number = "";
    public String password = "";
    public int birthday;
    public String age = "";
    public int is_new = 1;
    public String hometown = "";
    public String introduction = "";
    public String dating_purpose = "";
    public String looking_for = "";
    public String my_interests = "";
    public String expectation = "";
    public int is_upload_avatar;
    public String country_icon = "";
    public String vip_icon = "";
    public int tycoon_level_int;
    public String tycoon_level = "";
    public int share_ratio;
    public int video_card;
    public int match_card;
    public int chat_card;
    public int is_pay_user = 1;
    public int user_status;
    public String email = "";
    public String ref_url = "";
    public int is_vip;
    public int referrer_uid;
    public int is_zhubo;
    public int is_sh;
    public int is_natural_user = 1;
    public int vip_start_time;
    public int vip_end_time;
    public String country = "";
    public String region = "";
    public String country_code = "";
    public String height = "";
    public String weight = "";
    public int disturb;
    public List<Map<String, Object>> photos = new ArrayList<>();
    public String agora_rtm_token = "";
    public int diamond;
    public String gold_bean = "0";
    public String gold_bean_usd = "0";
    public String gold_bean_tips = "";
    public String balance_inr = "0";
    public int video_price;

    /** Device key (android id) that registered this account. */
    public transient String device = "";
    public transient double goldBeans;
    /** Game coins (g_coin), also shown as the INR balance of the game wallet. */
    public transient int gCoin;
    /** Last day (epoch day) of a check-in, and how many days in a row. */
    public transient long checkinDay = -1;
    public transient int checkinStreak;
    public transient int online = 1;
    public transient long lastSeen;
    public transient String inviteCode = "";
    public transient String videoUrl = "";
    public transient String videoCover = "";
    public transient String roomId = "";
    /** Live category id (a /live/getCategory item) of a host. */
    public transient String liveTag = "";
    public transient final Set<String> tags = new LinkedHashSet<>();
    public transient final Map<String, Object> bank = new LinkedHashMap<>();
    /** Chat messages sent through /log/chat while not VIP. */
    public transient int freeMessagesUsed;

    Account(String id) {
        this.user_id = id;
        this.register_time = System.currentTimeMillis() / 1000;
        this.agora_rtm_token = "rtm-" + id;
    }

    public boolean isVip() {
        return vip_end_time > System.currentTimeMillis() / 1000;
    }

    /** Derived fields brought up to date before the account is sent. */
    void refresh() {
        boolean vip = isVip();
        is_vip = vip ? 1 : 0;
        tycoon_level_int = vip ? Math.max(1, tycoon_level_int) : 0;
        tycoon_level = vip ? "VIP" : "";
        gold_bean = State.money(goldBeans);
        gold_bean_usd = State.money(goldBeans * State.RATE_INR_TO_USD);
        balance_inr = String.valueOf(gCoin);
        is_upload_avatar = avatar.isEmpty() ? 0 : 1;
        country_icon = country_code.isEmpty() ? "" : "media/flag-" + country_code + ".png";
        vip_icon = vip ? "media/vip.png" : "";
        if (birthday > 0) {
            age = String.valueOf(State.ageOf(birthday));
        }
    }

    int ageNumber() {
        try {
            return Integer.parseInt(age.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
