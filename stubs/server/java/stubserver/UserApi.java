package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: device registration, the app config, accounts and profiles,
 * uploads.
 */
final class UserApi {
    private UserApi() {
    }

    static void register(StubServer server) {
        State s = server.state();
        server.handle("/log/user_device", r -> {
            JsonObject d = r.json("param");
            String device = first(d, "android_id", "google_ad_id", "imei", "mac");
            if (device.isEmpty()) {
                device = "anonymous";
            }
            synchronized (s) {
                Account a = s.accountForDevice(device);
                String lang = first(d, "language");
                if (a.country_code.isEmpty() && lang.contains("_")) {
                    a.country_code = lang.substring(lang.indexOf('_') + 1).toUpperCase();
                }
                return Views.self(a);
            }
        });
        server.handle("/tool/config", r -> s.configReply());
        server.handle("/user/get_user_info", r -> {
            synchronized (s) {
                return Views.self(s.need(r.str("user_id")));
            }
        });
        server.handle("/user/view_home", r -> {
            synchronized (s) {
                Account a = s.need(r.str("to_user"));
                return Views.map("user_info", Views.card(s, a, r.str("from_user")),
                        "photos", photos(s, a), "videos", videos(s, a),
                        "gifts", WalletApi.giftsReceived(s, a.user_id), "tags", UserApi.tagsOf(s, a));
            }
        });
        server.handle("/user/view_photos", r -> {
            synchronized (s) {
                return photos(s, s.need(r.str("to_user")));
            }
        });
        server.handle("/user/save_profile", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                saveProfile(s, a, r);
                return Views.self(a);
            }
        });
        server.handle("/tool/upload_photos", r -> {
            if (r.files.isEmpty()) {
                throw new Req.Fail(400, "no file");
            }
            Req.Upload f = r.files.values().iterator().next();
            String type = f.contentType == null ? "" : f.contentType;
            int fileType = type.startsWith("video") ? 2 : type.startsWith("audio") || f.fileName.endsWith(".mp3") ? 3 : 1;
            // base_url + origin is the file's URL; origin alone is what profile saves send back.
            return Views.map("base_url", server.baseUrl() + "/upload/", "origin", f.relative.substring("upload/".length()),
                    "file_type", fileType);
        });
        server.handle("/tool/save_image", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                for (String url : stringList(r.str("images"))) {
                    a.photos.add(Views.map("url", stored(url), "price", 0, "types", 1));
                }
                return Views.map("total", a.photos.size());
            }
        });
    }

    /** Follows, friends, blocks, search, lists of users, intimacy, online presence. */
    static void registerSocial(StubServer server) {
        State s = server.state();
        server.handle("/user/getTags", r -> s.tags);
        server.handle("/user/saveTags", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                a.tags.clear();
                a.tags.addAll(stringList(r.str("tag_id")));
                return tagsOf(s, a);
            }
        });
        server.handle("/user/follow", r -> {
            synchronized (s) {
                Account from = s.need(r.str("from_user"));
                Account to = s.need(r.str("to_user"));
                if (from == to) {
                    throw new Req.Fail(400, "cannot follow yourself");
                }
                int limit = s.intConfig("add_friend_limit");
                if (!s.follows(from.user_id, to.user_id) && !from.isVip() && limit > 0
                        && s.followed(from.user_id).size() >= limit) {
                    throw new Req.Fail(420, "more follows need VIP");
                }
                int fee = s.intConfig("add_friend_fee");
                if (!s.follows(from.user_id, to.user_id) && fee > 0 && !from.isVip()) {
                    s.spendDiamonds(from, fee, "follow " + to.user_id);
                }
                s.follow(from.user_id, to.user_id);
                s.emit("follow", "from", from.user_id, "to", to.user_id);
                return Views.card(s, to, from.user_id);
            }
        });
        server.handle("/user/unfollow", r -> {
            synchronized (s) {
                Account to = s.need(r.str("to_user"));
                s.unfollow(s.need(r.str("from_user")).user_id, to.user_id);
                return Views.card(s, to, r.str("from_user"));
            }
        });
        server.handle("/user/followList", r -> {
            synchronized (s) {
                String me = s.need(r.me()).user_id;
                return WalletApi.page(cards(s, s.followed(me), me), Math.max(1, r.num("page", 1)), 20);
            }
        });
        server.handle("/user/getFollowCount", r -> {
            synchronized (s) {
                String me = s.need(r.me()).user_id;
                Integer seen = s.fansSeen.get(me);
                int fans = s.followers(me).size();
                return Views.map("total", Math.max(0, fans - (seen == null ? 0 : seen)), "fans", fans);
            }
        });
        server.handle("/user/friendTab", r -> s.friendTabs);
        server.handle("/user/get_friends", r -> {
            synchronized (s) {
                String user = s.need(r.me()).user_id;
                String tab = r.str("tab");
                List<String> ids = new ArrayList<>();
                switch (tab) {
                    case "follow":
                        ids = s.followed(user);
                        break;
                    case "fans":
                    case "fans2":
                        ids = s.followers(user);
                        java.util.Collections.reverse(ids);
                        if (tab.equals("fans2")) {
                            s.fansSeen.put(user, ids.size());
                        }
                        break;
                    case "intimacy":
                        for (Account o : s.accounts.values()) {
                            if (o != s.user(user) && s.intimacy(user, o.user_id) > 0) {
                                ids.add(o.user_id);
                            }
                        }
                        ids.sort((x, y) -> Double.compare(s.intimacy(user, y), s.intimacy(user, x)));
                        break;
                    default:
                        // friends: both follow each other
                        for (String id : s.followed(user)) {
                            if (s.follows(id, user)) {
                                ids.add(id);
                            }
                        }
                        break;
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : cards(s, ids, user)) {
                    double spend = 0;
                    for (Map<String, Object> g : s.giftLog) {
                        if (g.get("from").equals(c.get("user_id")) && g.get("to").equals(user)) {
                            spend += ((Number) g.get("cost")).doubleValue();
                        }
                    }
                    c.put("spend", spend);
                    c.put("total", State.money(spend));
                    out.add(c);
                }
                return WalletApi.page(out, Math.max(1, r.num("page", 1)), 50);
            }
        });
        server.handle("/user/relation", r -> {
            synchronized (s) {
                String from = s.need(r.str("from_user")).user_id;
                String to = s.need(r.str("to_user")).user_id;
                int relation = r.num("relation", 0);
                if (r.has("remark_name")) {
                    s.remarks.put(from + ">" + to, r.str("remark_name"));
                }
                if (relation >= 0) {
                    s.relations.put(from + ">" + to, relation);
                    if (relation == 2) {
                        s.unfollow(from, to);
                    }
                }
                return Views.card(s, s.user(to), from);
            }
        });
        server.handle("/user/search", r -> {
            synchronized (s) {
                String me = r.me();
                String key = r.str("keyword").trim();
                Account hit = s.user(key);
                if (hit == null) {
                    for (Account a : s.accounts.values()) {
                        if (!key.isEmpty() && a.nickname.toLowerCase().contains(key.toLowerCase()) && !a.user_id.equals(me)) {
                            hit = a;
                            break;
                        }
                    }
                }
                if (hit == null) {
                    // a search without a match succeeds with no data: the app reads no user and shows its empty view
                    return com.google.gson.JsonNull.INSTANCE;
                }
                Map<String, Object> c = Views.card(s, hit, me);
                c.put("info", Views.card(s, hit, me));
                return c;
            }
        });
        server.handle("/user/ranking", r -> {
            synchronized (s) {
                boolean earned = r.num("type", 3) == 3;
                long since = State.now() - (r.num("period", 2) == 3 ? 30L : 7L) * 86400L;
                Map<String, Double> totals = new java.util.LinkedHashMap<>();
                for (Map<String, Object> g : s.giftLog) {
                    if (((Number) g.get("time")).longValue() >= since) {
                        totals.merge((String) g.get(earned ? "to" : "from"), ((Number) g.get("cost")).doubleValue() * (earned ? WalletApi.SHARE : 1), Double::sum);
                    }
                }
                for (Map<String, Object> c : s.calls.values()) {
                    if (((Number) c.get("start_time")).longValue() >= since && ((Number) c.get("cost")).intValue() > 0) {
                        totals.merge((String) c.get(earned ? "to_user" : "from_user"), ((Number) c.get("cost")).doubleValue() * (earned ? WalletApi.SHARE : 1), Double::sum);
                    }
                }
                List<String> ids = new ArrayList<>(totals.keySet());
                ids.sort((x, y) -> Double.compare(totals.get(y), totals.get(x)));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : cards(s, ids, "")) {
                    c.put("total", State.money(totals.get((String) c.get("user_id"))));
                    list.add(c);
                }
                return Views.map("list", list);
            }
        });
        server.handle("/user/getIntimacy", r -> {
            synchronized (s) {
                double v = s.intimacy(s.need(r.str("from_user")).user_id, s.need(r.str("to_user")).user_id);
                int level = v >= 1000 ? 3 : v >= 100 ? 2 : v >= 10 ? 1 : 0;
                int next = level == 0 ? 10 : level == 1 ? 100 : level == 2 ? 1000 : 0;
                List<String> privileges = new ArrayList<>();
                if (level >= 1) {
                    privileges.add("Send pictures");
                }
                if (level >= 2) {
                    privileges.add("Send voice messages");
                }
                if (level >= 3) {
                    privileges.add("Guardian badge");
                }
                return Views.map("title1", State.money(v), "title2", "Level " + level,
                        "title3", next > 0 ? State.money(next - v) + " to level " + (level + 1) : "Top level",
                        "title4", level >= 3 ? "Guardian" : "", "privilege", privileges, "intimacy", v, "level", level);
            }
        });
        server.handle("/home/hot", r -> {
            synchronized (s) {
                String me = r.me();
                Account viewer = s.user(me);
                boolean hostView = r.num("is_zhubo", viewer == null ? 0 : viewer.is_zhubo) == 1;
                int sex = r.num("sex", viewer == null ? 0 : viewer.sex);
                String country = r.str("country");
                boolean video = r.num("has_video", 0) == 1;
                List<Account> list = new ArrayList<>();
                for (Account a : s.accounts.values()) {
                    if (a.user_id.equals(me) || a.user_status != 0 || s.relation(me, a.user_id) == 2
                            || (a.is_zhubo == 1) == hostView || (sex != 0 && a.sex == sex)
                            || (!country.isEmpty() && !country.equalsIgnoreCase(a.country_code))
                            || (video && a.videoUrl.isEmpty())) {
                        continue;
                    }
                    list.add(a);
                }
                list.sort((x, y) -> y.online - x.online);
                List<String> ids = new ArrayList<>();
                for (Account a : list) {
                    ids.add(a.user_id);
                }
                return WalletApi.page(cards(s, ids, me), Math.max(1, r.num("page", 1)), r.num("limit", 20));
            }
        });
        server.handle("/user/userVideo", r -> {
            synchronized (s) {
                List<String> ids = new ArrayList<>();
                String target = r.str("to_user");
                if (s.user(target) != null && !s.user(target).videoUrl.isEmpty()) {
                    ids.add(target);
                }
                for (Account a : s.accounts.values()) {
                    if (!a.videoUrl.isEmpty() && !a.user_id.equals(target) && a.user_status == 0) {
                        ids.add(a.user_id);
                    }
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : cards(s, ids, r.str("from_user"))) {
                    c.put("video_id", c.get("user_id"));
                    out.add(c);
                }
                return WalletApi.page(out, Math.max(1, r.num("page", 1)), 10);
            }
        });
        server.handle("/user/getVideo", r -> {
            synchronized (s) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Account a : s.accounts.values()) {
                    if (!a.videoUrl.isEmpty()) {
                        out.add(Views.map("id", a.user_id, "url", a.videoUrl, "user_id", a.user_id, "cover", a.videoCover));
                    }
                }
                return out;
            }
        });
        server.handle("/user/getPayVideo", r -> {
            synchronized (s) {
                List<Account> hosts = new ArrayList<>();
                for (Account a : s.accounts.values()) {
                    if (!a.videoUrl.isEmpty()) {
                        hosts.add(a);
                    }
                }
                if (hosts.isEmpty()) {
                    throw new Req.Fail(404, "no video");
                }
                Account h = hosts.get(server.requests("/user/getPayVideo").size() % hosts.size());
                return Views.map("url", h.videoUrl, "user_id", h.user_id);
            }
        });
        server.handle("/statistic/heartbeat", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                s.beat(a.user_id, 5);
                a.online = 1;
                a.lastSeen = State.now();
                List<Map<String, Object>> notices = s.payNotices.remove(a.user_id);
                return Views.map("update_type", notices == null ? 0 : 1,
                        "pay_notice", notices == null ? new ArrayList<>() : notices);
            }
        });
        server.handle("/statistic/total_online", r -> {
            synchronized (s) {
                int n = 0;
                for (Account a : s.accounts.values()) {
                    n += a.online;
                }
                return Views.map("total", String.valueOf(n));
            }
        });
        server.handle("/user/getOnlineAnchor", r -> {
            synchronized (s) {
                List<String> ids = new ArrayList<>();
                for (Account a : s.accounts.values()) {
                    if (a.is_zhubo == 1 && a.online == 1 && a.user_status == 0 && !a.user_id.equals(r.str("peer"))
                            && !a.user_id.equals(r.header("user-id"))) {
                        ids.add(a.user_id);
                    }
                }
                return Views.map("user_ids", ids);
            }
        });
        server.handle("/user/promoteUser", r -> {
            synchronized (s) {
                List<String> ids = new ArrayList<>();
                for (Account a : s.accounts.values()) {
                    if (a.is_zhubo == 1 && a.online == 1 && a.user_status == 0 && !a.user_id.equals(r.header("user-id"))) {
                        ids.add(a.user_id);
                    }
                }
                List<Map<String, Object>> games = new ArrayList<>();
                for (Map<String, Object> g : s.games) {
                    games.add(Views.map("user_id", g.get("game_id"), "nickname", g.get("name"), "avatar", g.get("icon"),
                            "icon", g.get("icon"), "url", g.get("url"), "online_status", 1));
                }
                return Views.map("user", cards(s, ids, r.header("user-id")), "game", games);
            }
        });
    }

    static List<Map<String, Object>> cards(State s, List<String> ids, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Account a = s.user(id);
            if (a != null) {
                out.add(Views.card(s, a, viewer));
            }
        }
        return out;
    }

    static void saveProfile(State s, Account a, Req r) {
        for (Map.Entry<String, Object> e : r.params.entrySet()) {
            String v = r.str(e.getKey());
            switch (e.getKey()) {
                case "nickname": a.nickname = v; break;
                case "avatar": a.avatar = stored(v); break;
                case "about_me": a.about_me = v; break;
                case "introduction": a.introduction = v; break;
                case "hometown": a.hometown = v; break;
                case "weight": a.weight = v; break;
                case "height": a.height = v; break;
                case "expectation": a.expectation = v; break;
                case "dating_purpose": a.dating_purpose = v; break;
                case "looking_for": a.looking_for = v; break;
                case "my_interests": a.my_interests = v; break;
                case "email": a.email = v; break;
                case "sex": a.sex = r.num("sex", a.sex); break;
                case "disturb": a.disturb = r.num("disturb", a.disturb); break;
                case "video_price": a.video_price = r.num("video_price", a.video_price); break;
                case "birthday": a.birthday = birthday(v, a.birthday); break;
                default: break;
            }
        }
        a.refresh();
    }

    /** A file reference as clients send it back: a full URL, a served path, or an upload's origin. */
    static String stored(String v) {
        if (v.isEmpty() || v.contains("://") || v.startsWith("upload/") || v.startsWith("media/")) {
            return v;
        }
        return "upload/" + v;
    }

    /** Epoch seconds, or a date written y.M.d / y-M-d. */
    static int birthday(String v, int old) {
        String t = v.trim();
        if (t.matches("\\d{9,}")) {
            return (int) Long.parseLong(t);
        }
        for (String f : new String[]{"y.M.d", "y-M-d", "y/M/d"}) {
            try {
                LocalDate d = LocalDate.parse(t, DateTimeFormatter.ofPattern(f));
                return (int) d.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        return old;
    }

    static List<Map<String, Object>> photos(State s, Account a) {
        return new ArrayList<>(a.photos);
    }

    static List<Map<String, Object>> videos(State s, Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!a.videoUrl.isEmpty()) {
            out.add(Views.map("url", a.videoUrl, "cover", a.videoCover, "price", 0, "types", 2));
        }
        return out;
    }

    static List<Map<String, Object>> tagsOf(State s, Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.tags) {
            if (a.tags.contains(String.valueOf(t.get("id")))) {
                out.add(t);
            }
        }
        return out;
    }

    /** A list sent as a JSON array text ("[\"a\",\"b\"]") or as comma-separated text. */
    static List<String> stringList(String text) {
        List<String> out = new ArrayList<>();
        String t = text.trim();
        if (t.startsWith("[")) {
            try {
                for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(t).getAsJsonArray()) {
                    out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                }
                return out;
            } catch (RuntimeException ignored) {
                // read it as plain text below
            }
        }
        for (String p : t.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && o.get(k).isJsonPrimitive()) {
                String v = o.get(k).getAsString();
                if (!v.isEmpty()) {
                    return v;
                }
            }
        }
        return "";
    }
}
