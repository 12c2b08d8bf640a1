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
