package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: moments and meetings, stories, calls (matching, billing,
 * records, ratings, RTC tokens), chat logging, tasks, topics, reports, feedback, SMS codes and
 * the served pages.
 */
final class ContentApi {
    private ContentApi() {
    }

    static void register(StubServer server) {
        State s = server.state();
        moments(server, s);
        stories(server, s);
        calls(server, s);
        tools(server, s);
    }

    // ---- moments ----

    private static void moments(StubServer server, State s) {
        server.handle("/moment/getCategory", r -> s.meetingCategories);
        server.handle("/moment/getRegion", r -> s.regions);
        server.handle("/moment/post", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                if (r.str("content").trim().isEmpty() && r.str("images").trim().isEmpty()) {
                    throw new Req.Fail(400, "write something first");
                }
                List<Map<String, Object>> images = new ArrayList<>();
                for (String url : UserApi.stringList(r.str("images"))) {
                    images.add(Views.map("url", UserApi.stored(url), "price", 0, "types", 1));
                }
                String category = "";
                for (Map<String, Object> c : s.meetingCategories) {
                    if (String.valueOf(c.get("id")).equals(r.str("category_id"))) {
                        category = (String) c.get("name");
                    }
                }
                Map<String, Object> m = Views.map("moment_id", s.nextId(), "user_id", a.user_id, "content", r.str("content"),
                        "title", r.str("title"), "category_id", r.str("category_id"), "category_name", category,
                        "area", r.str("area"), "images", images, "create_at", State.now(), "is_audit", 1, "views", 0);
                s.moments.add(m);
                return momentView(s, m, a.user_id);
            }
        });
        server.handle("/moment/getMoment", r -> {
            synchronized (s) {
                String me = r.me();
                List<Map<String, Object>> out = new ArrayList<>();
                for (int i = s.moments.size() - 1; i >= 0; i--) {
                    Map<String, Object> m = s.moments.get(i);
                    String owner = (String) m.get("user_id");
                    if ((((Number) m.get("is_audit")).intValue() == 1 || owner.equals(me)) && s.relation(me, owner) != 2
                            && (!r.has("category_id") || r.str("category_id").equals(m.get("category_id")))) {
                        out.add(m);
                    }
                }
                List<Map<String, Object>> page = WalletApi.page(out, Math.max(1, r.num("page", 1)), 20);
                List<Map<String, Object>> views = new ArrayList<>();
                for (Map<String, Object> m : page) {
                    m.put("views", ((Number) m.get("views")).intValue() + 1);
                    views.add(momentView(s, m, me));
                }
                return views;
            }
        });
        server.handle("/moment/getUnderReview", r -> {
            synchronized (s) {
                int n = 0;
                for (Map<String, Object> m : s.moments) {
                    if (m.get("user_id").equals(r.me()) && ((Number) m.get("is_audit")).intValue() == 0) {
                        n++;
                    }
                }
                return Views.map("total", n);
            }
        });
        server.handle("/moment/like", r -> {
            synchronized (s) {
                Map<String, Object> m = moment(s, r.str("moment_id"));
                String key = m.get("moment_id") + ">" + s.need(r.me()).user_id;
                boolean liked = !s.momentLikes.remove(key);
                if (liked) {
                    s.momentLikes.add(key);
                }
                return Views.map("like_act", liked ? 1 : 2, "is_like", liked ? 1 : 0, "total", String.valueOf(likes(s, m)));
            }
        });
        server.handle("/moment/comment", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                String thread = thread(s, r.str("moment_id"));
                if (r.str("content").trim().isEmpty()) {
                    throw new Req.Fail(400, "write a comment first");
                }
                String parent = r.str("review_id");
                Map<String, Object> c = Views.map("review_id", s.nextId(), "moment_id", thread,
                        "user_id", a.user_id, "content", r.str("content"), "create_at", (int) State.now(),
                        "review_father_id", parent.isEmpty() ? 0 : Integer.parseInt(parent), "likes", 0, "is_like", 0);
                s.momentComments.add(c);
                return commentView(s, c);
            }
        });
        server.handle("/moment/getComment", r -> {
            synchronized (s) {
                String id = thread(s, r.str("moment_id"));
                List<Map<String, Object>> groups = new ArrayList<>();
                int total = 0;
                for (Map<String, Object> c : s.momentComments) {
                    if (c.get("moment_id").equals(id)) {
                        total++;
                        if (((Number) c.get("review_father_id")).intValue() == 0) {
                            List<Map<String, Object>> sub = new ArrayList<>();
                            for (Map<String, Object> x : s.momentComments) {
                                if (String.valueOf(((Number) x.get("review_father_id")).intValue()).equals(c.get("review_id"))) {
                                    sub.add(commentView(s, x));
                                }
                            }
                            groups.add(0, Views.map("detail", commentView(s, c), "sub", sub));
                        }
                    }
                }
                return Views.map("list", WalletApi.page(groups, Math.max(1, r.num("page", 1)), 20), "total", total);
            }
        });
    }

    private static Map<String, Object> moment(State s, String id) {
        for (Map<String, Object> m : s.moments) {
            if (m.get("moment_id").equals(id)) {
                return m;
            }
        }
        throw new Req.Fail(404, "no such moment");
    }

    /**
     * The comment thread a request names: a moment's, or a user's (the profile, meeting detail and
     * room user card open the comments with the user id).
     */
    private static String thread(State s, String id) {
        if (s.user(id) != null) {
            return id;
        }
        return moment(s, id).get("moment_id").toString();
    }

    private static int likes(State s, Map<String, Object> m) {
        int n = 0;
        for (String k : s.momentLikes) {
            if (k.startsWith(m.get("moment_id") + ">")) {
                n++;
            }
        }
        return n;
    }

    /** A moment in the shape of both Moment (home feed) and MomentInfo (meetings). */
    private static Map<String, Object> momentView(State s, Map<String, Object> m, String viewer) {
        Account a = s.user((String) m.get("user_id"));
        Map<String, Object> v = Views.card(s, a, viewer);
        v.putAll(m);
        int comments = 0;
        for (Map<String, Object> c : s.momentComments) {
            if (c.get("moment_id").equals(m.get("moment_id"))) {
                comments++;
            }
        }
        v.put("comment", comments);
        v.put("comments", new ArrayList<>());
        v.put("likes", likes(s, m));
        v.put("islike", s.momentLikes.contains(m.get("moment_id") + ">" + viewer) ? 1 : 0);
        return v;
    }

    private static Map<String, Object> commentView(State s, Map<String, Object> c) {
        Account a = s.user((String) c.get("user_id"));
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.put("nickname", a.nickname);
        v.put("avatar", a.avatar);
        v.put("sub", new ArrayList<>());
        return v;
    }

    // ---- stories ----

    private static void stories(StubServer server, State s) {
        StubServer.Handler list = r -> {
            synchronized (s) {
                String me = r.me();
                List<Map<String, Object>> out = new ArrayList<>();
                if (r.path.equals("/story/myTraces")) {
                    List<String> trace = new ArrayList<>(s.storyReads.getOrDefault(me, new ArrayList<>()));
                    java.util.Collections.reverse(trace);
                    for (String id : trace) {
                        out.add(story(s, id));
                    }
                } else {
                    for (Map<String, Object> st : s.stories) {
                        boolean keep = r.path.equals("/story/myUnlock") ? s.storyUnlocks.contains(st.get("story_id") + ">" + me)
                                : (!r.has("tag_id") || r.num("tag_id", 0) <= 0 || r.str("tag_id").equals(String.valueOf(st.get("tag_id"))))
                                && (!r.has("author") || r.str("author").equals(st.get("author")));
                        if (keep) {
                            out.add(st);
                        }
                    }
                    if (r.num("sort", 2) == 1) {
                        out.sort((x, y) -> ((Number) y.get("post_at")).intValue() - ((Number) x.get("post_at")).intValue());
                    } else {
                        out.sort((x, y) -> unlocks(s, y) - unlocks(s, x));
                    }
                }
                List<Map<String, Object>> views = new ArrayList<>();
                for (Map<String, Object> st : WalletApi.page(out, Math.max(1, r.num("page", 1)), r.num("limit", 20))) {
                    views.add(storyView(s, st, false));
                }
                return views;
            }
        };
        server.handle("/story/getStory", list);
        server.handle("/story/myUnlock", list);
        server.handle("/story/myTraces", list);
        server.handle("/story/detail", r -> {
            synchronized (s) {
                String me = s.need(r.me()).user_id;
                Map<String, Object> st = story(s, r.str("story_id"));
                String id = String.valueOf(st.get("story_id"));
                List<String> trace = s.storyReads.computeIfAbsent(me, k -> new ArrayList<>());
                trace.remove(id);
                trace.add(id);
                st.put("total_read", ((Number) st.get("total_read")).intValue() + 1);
                int index = s.stories.indexOf(st);
                Map<String, Object> next = index + 1 < s.stories.size() ? storyView(s, s.stories.get(index + 1), false) : null;
                return Views.map("info", storyView(s, st, true), "next", next);
            }
        });
        server.handle("/story/isLock", r -> {
            synchronized (s) {
                Map<String, Object> st = story(s, r.str("story_id"));
                List<Map<String, Object>> members = new ArrayList<>();
                for (String k : s.storyUnlocks) {
                    if (k.startsWith(st.get("story_id") + ">")) {
                        Account a = s.user(k.substring(k.indexOf('>') + 1));
                        members.add(Views.map("avatar", a.avatar, "nickname", a.nickname));
                    }
                }
                // is_lock 1: this user has unlocked the story.
                return Views.map("is_lock", s.storyUnlocks.contains(st.get("story_id") + ">" + r.me()) ? 1 : 0,
                        "list", members, "price", st.get("price"), "total_unlock", unlocks(s, st));
            }
        });
        server.handle("/story/unlock", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                Map<String, Object> st = story(s, r.str("story_id"));
                String key = st.get("story_id") + ">" + a.user_id;
                if (!s.storyUnlocks.contains(key)) {
                    int price = ((Number) st.get("price")).intValue();
                    if (a.diamond < price) {
                        throw new Req.Fail(420, "not enough diamonds");
                    }
                    s.credit(a, State.DIAMOND, -price, "unlock story " + st.get("story_id"));
                    s.storyUnlocks.add(key);
                }
                return Views.map("is_lock", 1, "total_unlock", unlocks(s, st), "diamond", a.diamond);
            }
        });
    }

    private static Map<String, Object> story(State s, String id) {
        for (Map<String, Object> st : s.stories) {
            if (String.valueOf(st.get("story_id")).equals(id)) {
                return st;
            }
        }
        throw new Req.Fail(404, "no such story");
    }

    private static int unlocks(State s, Map<String, Object> st) {
        int n = 0;
        for (String k : s.storyUnlocks) {
            if (k.startsWith(st.get("story_id") + ">")) {
                n++;
            }
        }
        return n;
    }

    private static Map<String, Object> storyView(State s, Map<String, Object> st, boolean withContent) {
        Map<String, Object> v = new LinkedHashMap<>(st);
        v.put("total_unlock", unlocks(s, st));
        if (!withContent) {
            v.remove("content");
        }
        return v;
    }

    // ---- calls ----

    private static void calls(StubServer server, State s) {
        server.handle("/tool/get_agora_rtc_token", r -> {
            synchronized (s) {
                String user = s.need(r.str("from_user")).user_id;
                String channel = r.str("channel_name");
                if (channel.isEmpty()) {
                    throw new Req.Fail(400, "no channel");
                }
                // The token is only "rtc-" and the hex of a string hash of channel, user and a
                // fresh id, kept in rtcTokens so it maps back to them; unlike a token made with
                // Agora's token builder, it carries no signature from an app certificate.
                String token = "rtc-" + Integer.toHexString((channel + "|" + user + "|" + s.nextId()).hashCode());
                s.rtcTokens.put(token, channel + "|" + user);
                return Views.map("token", token, "channel", channel);
            }
        });
        server.handle("/video/match", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                if (s.intConfig("video_need_vip") == 1 && !a.isVip()) {
                    throw new Req.Fail(420, "matching needs VIP");
                }
                int sex = r.num("sex", 0);
                @SuppressWarnings("unchecked")
                Map<String, Object> fees = (Map<String, Object>) s.config.get("matchFeeVos");
                int fee = sex == 1 ? ((Number) fees.get("man")).intValue() : sex == 2 ? ((Number) fees.get("woman")).intValue()
                        : ((Number) fees.get("both")).intValue();
                List<Account> pool = new ArrayList<>();
                for (Account o : s.accounts.values()) {
                    if (o != a && o.online == 1 && o.user_status == 0 && (sex == 0 || o.sex == sex)
                            && o.is_zhubo != a.is_zhubo && s.relation(a.user_id, o.user_id) != 2) {
                        pool.add(o);
                    }
                }
                if (pool.isEmpty()) {
                    return Views.map("wait", 0, "list", new ArrayList<>());
                }
                if (fee > 0) {
                    s.spendDiamonds(a, fee, "match");
                }
                List<String> met = s.matched.computeIfAbsent(a.user_id, k -> new ArrayList<>());
                pool.sort((x, y) -> met.indexOf(x.user_id) - met.indexOf(y.user_id));
                Account peer = pool.get(0);
                met.remove(peer.user_id);
                met.add(peer.user_id);
                return Views.map("wait", 3, "list", Seed.list(peer.user_id));
            }
        });
        server.handle("/video/heartbeat", r -> {
            synchronized (s) {
                JsonObject rec = r.json("param");
                String callId = str(rec, "call_id");
                if (callId.isEmpty()) {
                    throw new Req.Fail(400, "no call id");
                }
                Map<String, Object> call = s.calls.get(callId);
                if (call == null) {
                    call = s.startCall(callId, str(rec, "from_user"), str(rec, "to_user"), "",
                            num(rec, "start_time") > 0 ? num(rec, "start_time") : State.now());
                }
                long end = num(rec, "end_time") > 0 ? num(rec, "end_time") : num(rec, "on_time") > 0 ? num(rec, "on_time") : State.now();
                return s.billCall(call, end, (int) num(rec, "status"), (int) num(rec, "status_detail"));
            }
        });
        server.handle("/video/callInfo", r -> {
            synchronized (s) {
                Map<String, Object> call = s.calls.get(r.str("call_id"));
                if (call == null) {
                    throw new Req.Fail(404, "no such call");
                }
                Account payer = s.user((String) call.get("payer"));
                int price = ((Number) call.get("price")).intValue();
                int maxSec = payer == null || price <= 0 ? 0 : (payer.diamond + ((Number) call.get("cost")).intValue()) * 60 / price;
                return Views.map("call_id", call.get("call_id"), "channel", call.get("channel"), "status", call.get("status"),
                        "max_sec", maxSec, "total_cost", String.valueOf(call.get("cost")), "duration", call.get("duration"));
            }
        });
        server.handle("/video/tag", r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> tags = (Map<String, Object>) s.config.get("video_call_tag");
            List<Object> all = new ArrayList<>((List<?>) tags.get("good"));
            all.addAll((List<?>) tags.get("bad"));
            return all;
        });
        server.handle("/video/comment", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                Map<String, Object> call = s.calls.get(r.str("video_id"));
                String about = call == null ? "" : a.user_id.equals(call.get("from_user")) ? (String) call.get("to_user") : (String) call.get("from_user");
                boolean good = true;
                for (String tag : UserApi.stringList(r.str("video_tag_id"))) {
                    good &= !badTag(s, tag);
                }
                s.callComments.add(Views.map("user_id", about, "from_user", a.user_id, "call_id", r.str("video_id"),
                        "content", r.str("content"), "tags", r.str("video_tag_id"), "is_good", good ? 1 : 0,
                        "create_at", (int) State.now(), "diamond", call == null ? 0 : call.get("cost")));
                return Views.map("total", s.callComments.size());
            }
        });
        server.handle("/video/getComment", r -> {
            synchronized (s) {
                String user = s.need(r.me()).user_id;
                List<Map<String, Object>> list = new ArrayList<>();
                int good = 0;
                for (Map<String, Object> c : s.callComments) {
                    if (c.get("user_id").equals(user)) {
                        Account from = s.user((String) c.get("from_user"));
                        list.add(0, Views.map("avatar", from.avatar, "nickname", from.nickname, "content", c.get("content"),
                                "create_at", c.get("create_at"), "is_good", c.get("is_good"), "diamond", c.get("diamond")));
                        good += ((Number) c.get("is_good")).intValue();
                    }
                }
                int calls = 0;
                for (Map<String, Object> c : s.calls.values()) {
                    if (c.get("to_user").equals(user) || c.get("from_user").equals(user)) {
                        calls++;
                    }
                }
                return Views.map("call", calls, "recommend", list.isEmpty() ? 0 : good * 100 / list.size(),
                        "comment", list, "tags", new ArrayList<>());
            }
        });
        server.handle("/video/recentCall", r -> {
            synchronized (s) {
                List<Map<String, Object>> out = new ArrayList<>();
                List<Map<String, Object>> all = new ArrayList<>(s.calls.values());
                for (int i = all.size() - 1; i >= 0 && out.size() < 20; i--) {
                    Map<String, Object> c = all.get(i);
                    Account from = s.user((String) c.get("from_user"));
                    Account to = s.user((String) c.get("to_user"));
                    if (from == null || to == null || ((Number) c.get("duration")).intValue() <= 0) {
                        continue;
                    }
                    out.add(Views.map("nickname_from", from.nickname, "avatar_from", from.avatar, "nickname_to", to.nickname,
                            "avatar_to", to.avatar, "title", from.nickname + " called " + to.nickname,
                            "title2", (((Number) c.get("duration")).intValue() + 59) / 60 + " min"));
                }
                return out;
            }
        });
        server.handle("/video/callRecord", r -> {
            synchronized (s) {
                String me = s.need(r.me()).user_id;
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : s.calls.values()) {
                    String other = me.equals(c.get("from_user")) ? (String) c.get("to_user")
                            : me.equals(c.get("to_user")) ? (String) c.get("from_user") : null;
                    Account o = other == null ? null : s.user(other);
                    if (o != null) {
                        Map<String, Object> row = Views.card(s, o, me);
                        row.put("call_id", c.get("call_id"));
                        row.put("start_time", ((Number) c.get("start_time")).intValue());
                        row.put("duration", ((Number) c.get("duration")).intValue());
                        row.put("outgoing", me.equals(c.get("from_user")) ? 1 : 0);
                        out.add(0, row);
                    }
                }
                return WalletApi.page(out, Math.max(1, r.num("page", 1)), 20);
            }
        });
    }

    private static boolean badTag(State s, String tagId) {
        @SuppressWarnings("unchecked")
        Map<String, Object> tags = (Map<String, Object>) s.config.get("video_call_tag");
        for (Object t : (List<?>) tags.get("bad")) {
            if (String.valueOf(((Map<?, ?>) t).get("video_tag_id")).equals(tagId)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static long num(JsonObject o, String k) {
        try {
            return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsLong() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- chat, tasks, tools, pages ----

    private static void tools(StubServer server, State s) {
        server.handle("/log/chat", r -> {
            synchronized (s) {
                Account from = s.need(r.str("from_user"));
                String to = r.str("to_user");
                Account peer = s.user(to);
                if (peer == null && !s.rooms.containsKey(to)) {
                    throw new Req.Fail(404, "no such user or room");
                }
                if (peer != null) {
                    if (s.relation(peer.user_id, from.user_id) == 2) {
                        throw new Req.Fail(403, "you are blocked");
                    }
                    if (from.is_zhubo != 1 && !from.isVip() && s.intConfig("chat_fee_vip") == 1) {
                        if (from.freeMessagesUsed >= s.intConfig("free_user_free_number")) {
                            throw new Req.Fail(420, "more messages need VIP");
                        }
                        from.freeMessagesUsed++;
                    }
                }
                boolean firstReply = false;
                if (peer != null && from.is_zhubo == 1 && peer.is_zhubo != 1) {
                    for (Map<String, Object> m : s.messages) {
                        if (peer.user_id.equals(m.get("src")) && from.user_id.equals(m.get("dst"))) {
                            firstReply = true;
                        }
                    }
                }
                s.recordMessage(peer != null ? "1" : "2", from.user_id, to, peer != null ? "" : to, r.str("content"));
                s.chats.add(Views.map("from_user", from.user_id, "to_user", to, "types", r.num("types", 1),
                        "content", r.str("content"), "time", State.now()));
                double reward = 0;
                if (firstReply) {
                    reward = ((Number) s.config.get("chat_up_got_inr")).doubleValue();
                    s.credit(from, State.GOLD_BEAN, reward, "reply to " + peer.user_id);
                }
                if (peer != null) {
                    s.addIntimacy(from.user_id, peer.user_id, 0.1);
                }
                from.refresh();
                return Views.map("reply_type", 1, "message_resource", "", "reply_reward2", reward,
                        "intimate", peer == null ? 0 : s.intimacy(from.user_id, peer.user_id), "total_income", from.goldBeans);
            }
        });
        server.handle("/log/firstMessage", r -> {
            synchronized (s) {
                s.need(r.str("from_user"));
                s.greets.add(r.str("from_user") + ">" + r.str("to_user"));
                return Views.map("total", s.greets.size());
            }
        });
        server.handle("/log/feedback", r -> {
            synchronized (s) {
                s.need(r.me());
                if (r.str("content").trim().isEmpty()) {
                    throw new Req.Fail(400, "write something first");
                }
                s.feedback.add(Views.map("user_id", r.me(), "type", "feedback", "content", r.str("content"), "time", State.now()));
                return Views.map("total", s.feedback.size());
            }
        });
        server.handle("/log/collect", r -> {
            synchronized (s) {
                s.events.add(new LinkedHashMap<>(r.params));
                return Views.map("total", s.events.size());
            }
        });
        server.handle("/log/adjustData", r -> {
            synchronized (s) {
                s.events.add(Views.map("event_name", "adjust", "user_id", r.me(), "data", r.str("ad_activate_data")));
                return Views.map("total", s.events.size());
            }
        });
        server.handle("/tool/report", r -> {
            synchronized (s) {
                s.need(r.str("from_user"));
                s.need(r.str("to_user"));
                s.feedback.add(Views.map("user_id", r.str("from_user"), "type", "report:" + r.str("to_user"),
                        "content", r.str("reason"), "time", State.now()));
                return Views.map("total", s.feedback.size());
            }
        });
        server.handle("/tool/getTopic", r -> Views.map("list", s.topics));
        server.handle("/tool/task", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                boolean posted = false;
                for (Map<String, Object> m : s.moments) {
                    posted |= m.get("user_id").equals(a.user_id);
                }
                int invited = 0;
                for (Account o : s.accounts.values()) {
                    invited += String.valueOf(o.referrer_uid).equals(a.user_id) ? 1 : 0;
                }
                int chats = 0;
                long today = State.now() / 86400 * 86400;
                for (Map<String, Object> c : s.chats) {
                    chats += c.get("from_user").equals(a.user_id) && ((Number) c.get("time")).longValue() >= today ? 1 : 0;
                }
                long day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay();
                // types 1: the daily tasks; types 2: the ones done once
                int types = r.num("types", 0);
                List<Map<String, Object>> out = new ArrayList<>();
                if (types != 2) {
                    out.add(task("user_check_in", "Daily check-in", a.checkinDay == day ? 1 : 0, "Check in every day", "+2 diamonds a day"));
                    out.add(task("log_chat", "Chat with 10 people", Math.min(1, chats / 10.0), chats + "/10 today", "Get noticed"));
                }
                if (types != 1) {
                    out.add(task("user_upload_avatar", "Upload your avatar", a.avatar.isEmpty() ? 0 : 1, "Show your face", "+1 video card"));
                    out.add(task("moment_post", "Post a moment", posted ? 1 : 0, "Share your day", "More visitors"));
                    out.add(task("user_ref", "Invite a friend", Math.min(1, invited), "Invite with your code", "Invite income"));
                }
                return out;
            }
        });
        server.handle("/tool/previewUrl", r -> {
            synchronized (s) {
                String url = r.str("url");
                int at = url.indexOf("/invite/room/");
                if (at >= 0) {
                    String code = url.substring(at + "/invite/room/".length());
                    for (State.Channel c : s.channels.values()) {
                        if (c.inviteCode.equalsIgnoreCase(code)) {
                            return Views.map("url", url, "title", c.name, "name", c.name, "icon", c.icon, "image", c.icon,
                                    "hot_tip", c.hotTip, "hotTip", c.hotTip);
                        }
                    }
                }
                String host = url.replaceFirst("^[a-z]+://", "").replaceFirst("[/?#].*$", "");
                return Views.map("url", url, "title", host, "name", host, "icon", "", "image", "", "hot_tip", "");
            }
        });
        server.handle("/tool/send_sms", r -> {
            synchronized (s) {
                s.need(r.me());
                String phone = r.str("phone_country") + r.str("phone_number");
                if (!r.str("phone_number").matches("\\d{6,15}")) {
                    throw new Req.Fail(400, "invalid phone number");
                }
                String code = String.format("%04d", Math.abs((phone + s.nextId()).hashCode()) % 10000);
                s.smsCodes.put(phone, code);
                return Views.map("phone", phone);
            }
        });
        server.handle("/tool/verify_sms", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                String phone = r.str("phone_country") + r.str("phone_number");
                String code = s.smsCodes.get(phone);
                if (code == null || !code.equals(r.str("code"))) {
                    throw new Req.Fail(400, "wrong code");
                }
                s.smsCodes.remove(phone);
                a.phone_number = r.str("phone_number");
                return Views.self(a);
            }
        });
        server.handle("/tool/version", r -> {
            synchronized (s) {
                String have = r.str("version");
                boolean newer = !s.latestVersion.isEmpty() && compareVersions(s.latestVersion, have) > 0;
                return Views.map("need_to_upgrade", newer ? 1 : 0, "force_upgrade", newer && s.forceUpgrade ? 1 : 0,
                        "version_name", newer ? s.latestVersion : have, "download_url", "static/html/download.html");
            }
        });
        StubServer.Handler page = r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            String text = s.pages.get(name);
            if (text == null) {
                throw new Req.Fail(404, "no such page");
            }
            return new StubServer.Page("text/html; charset=utf-8", "<html><body>" + text + "</body></html>");
        };
        for (String name : s.pages.keySet()) {
            server.handle("/static/html/" + name, page);
        }
        Travel.register(server, s);
    }

    /** Compares dotted version names number by number ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Views.number(x[i]) : 0;
            int q = i < y.length ? Views.number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static Map<String, Object> task(String action, String title, double progress, String line2, String aware) {
        return Views.map("action", action, "title1", title, "title2", line2, "title3", progress >= 1 ? "Done" : "",
                "progress", progress, "aware", aware);
    }
}
