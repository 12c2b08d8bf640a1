package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend: how an account is shown to another user. One card carries the
 * field names of every user-list model the client parses (UserProfile, UserInfo, Friend,
 * UserBrief, OnlineUser, CallerInfo); Gson on the client takes the ones its model has.
 */
final class Views {
    private Views() {
    }

    /** The account as the User model reads it (own account). */
    static Account self(Account a) {
        a.refresh();
        return a;
    }

    static Map<String, Object> card(State s, Account a, String viewer) {
        a.refresh();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", a.user_id);
        m.put("nickname", a.nickname);
        m.put("avatar", a.avatar);
        m.put("avatar_origin", a.avatar);
        m.put("sex", a.sex);
        m.put("age", a.ageNumber());
        m.put("country", a.country);
        m.put("country_code", a.country_code);
        m.put("country_icon", a.country_code.isEmpty() ? "" : "media/flag-" + a.country_code + ".png");
        m.put("icon", m.get("country_icon"));
        m.put("region", a.region);
        m.put("introduction", a.introduction);
        m.put("about_me", a.about_me);
        m.put("dating_purpose", a.dating_purpose);
        m.put("expectation", a.expectation);
        m.put("height", number(a.height));
        m.put("weight", number(a.weight));
        m.put("is_vip", a.is_vip);
        m.put("vip_end_time", a.vip_end_time);
        m.put("vip_icon", a.is_vip == 1 ? "media/vip.png" : "");
        m.put("is_zhubo", a.is_zhubo);
        m.put("user_type", a.is_zhubo);
        m.put("anchor_level", a.is_zhubo == 1 ? 1 : 0);
        m.put("user_status", a.user_status);
        m.put("online_status", a.online);
        m.put("last_online", State.now() - (a.online == 1 ? 0 : 3600));
        m.put("register_time", a.register_time);
        m.put("video_price", String.valueOf(a.video_price));
        m.put("subscribe_price", a.video_price);
        m.put("video_url", a.videoUrl);
        m.put("video", a.videoUrl);
        m.put("m3u8", a.videoUrl);
        // the short-video feed plays a profile's video from user_info.video_user (BeldeRaFragment)
        m.put("video_user", a.videoUrl);
        m.put("video_cover", a.videoCover.isEmpty() ? a.avatar : a.videoCover);
        m.put("room_id", a.roomId);
        m.put("room_channel", a.roomId.isEmpty() ? "" : "room" + a.roomId);
        m.put("distance", 0);
        int followers;
        synchronized (s) {
            followers = s.followers(a.user_id).size();
            if (viewer != null && !viewer.isEmpty()) {
                m.put("is_follow", s.follows(viewer, a.user_id) ? 2 : 1);
                m.put("relation", s.relation(viewer, a.user_id));
                String remark = s.remarks.get(viewer + ">" + a.user_id);
                m.put("remark_name", remark == null ? "" : remark);
                m.put("intimate", s.intimacy(viewer, a.user_id));
                m.put("intimacy", s.intimacy(viewer, a.user_id));
            }
        }
        m.put("follower", followers);
        m.put("follow_count", followers);
        m.put("total_image", a.photos.size());
        return m;
    }

    static int number(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9].*$", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
