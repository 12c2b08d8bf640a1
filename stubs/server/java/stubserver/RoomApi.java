package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: channels and their rooms, hosts' live rooms, room entry
 * (open rooms, rooms for paying users, mutes), live lists and categories, tip menus, room chat history.
 */
final class RoomApi {
    private RoomApi() {
    }

    static void register(StubServer server) {
        State s = server.state();
        server.handle("/room/config", r -> s.roomConfig);
        server.handle("/room/createChannel", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                String name = r.str("channel_name").trim();
                if (name.isEmpty()) {
                    throw new Req.Fail(400, "name is required");
                }
                State.Channel c = s.channels.get(r.num("channel_id", 0));
                State.Room room;
                if (c == null) {
                    c = s.newChannel(a.user_id, name, UserApi.stored(r.str("icon")));
                    room = s.newRoom(c.id, a.user_id, "General");
                } else {
                    if (!c.members.contains(a.user_id)) {
                        throw new Req.Fail(403, "not a member of this channel");
                    }
                    room = s.newRoom(c.id, a.user_id, name);
                }
                room.tagId = r.str("tag_id");
                room.icon = c.icon;
                // the app looks the new room up by its channel name (room_channel)
                return Views.map("channel_id", String.valueOf(c.id), "room_id", "room" + room.id);
            }
        });
        server.handle("/room/joinChannel", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                State.Channel c = byInvite(s, r.str("invite_code"));
                c.members.add(a.user_id);
                String first = "";
                for (State.Room room : s.rooms.values()) {
                    if (room.channelId == c.id) {
                        first = room.id;
                        break;
                    }
                }
                return Views.map("channel_id", String.valueOf(c.id), "room_id", first);
            }
        });
        server.handle("/room/getChannelDetail", r -> {
            synchronized (s) {
                State.Channel c = r.has("invite_code") ? byInvite(s, r.str("invite_code")) : s.channels.get(r.num("channel_id", 0));
                if (c == null) {
                    throw new Req.Fail(404, "no such channel");
                }
                return channelDetail(s, c);
            }
        });
        server.handle("/room/recent", r -> {
            synchronized (s) {
                List<String> ids = new ArrayList<>(s.visits.getOrDefault(r.me(), new ArrayList<>()));
                java.util.Collections.reverse(ids);
                return detail(s, -1, "Recent", "", topic("Recent", roomList(s, ids)));
            }
        });
        server.handle("/room/myRoom", r -> {
            synchronized (s) {
                List<Map<String, Object>> topics = new ArrayList<>();
                for (State.Channel c : s.channels.values()) {
                    if (c.members.contains(r.me())) {
                        List<String> ids = new ArrayList<>();
                        for (State.Room room : s.rooms.values()) {
                            if (room.channelId == c.id) {
                                ids.add(room.id);
                            }
                        }
                        topics.add(topic(c.name, roomList(s, ids)));
                    }
                }
                return detail(s, 0, "My rooms", "", topics.toArray());
            }
        });
        server.handle("/room/getInviteLink", r -> {
            synchronized (s) {
                State.Channel c = s.channels.get(r.num("channel_id", 0));
                if (c == null || !c.members.contains(r.me())) {
                    throw new Req.Fail(404, "no such channel");
                }
                return Views.map("invite_link", server.url("invite/room/" + c.inviteCode), "invite_code", c.inviteCode);
            }
        });
        server.handle("/room/searchRoom", r -> {
            synchronized (s) {
                String text = r.str("room_name").trim().toLowerCase();
                int channel = r.num("channel_id", 0);
                String tag = r.str("tag_id");
                List<String> ids = new ArrayList<>();
                for (State.Room room : s.rooms.values()) {
                    if (room.channelId > 0 && (channel <= 0 || room.channelId == channel)
                            && (tag.isEmpty() || tag.equals("0") || tag.equals(room.tagId))
                            && (text.isEmpty() || room.name.toLowerCase().contains(text)
                            || s.channels.get(room.channelId).name.toLowerCase().contains(text))) {
                        ids.add(room.id);
                    }
                }
                return roomList(s, ids);
            }
        });
        server.handle("/room/updateRoom", r -> {
            synchronized (s) {
                State.Room room = room(s, r.str("room_id"));
                if (!room.owner.equals(r.me()) && !owner(s, room).equals(r.me())) {
                    throw new Req.Fail(403, "only the owner can rename the room");
                }
                if (r.str("room_name").trim().isEmpty()) {
                    throw new Req.Fail(400, "name is required");
                }
                room.name = r.str("room_name").trim();
                return channelInfo(s, room, r.me());
            }
        });
        server.handle("/room/getRoomInfo", r -> {
            synchronized (s) {
                State.Room room = null;
                if (r.has("room_id")) {
                    room = s.rooms.get(r.str("room_id"));
                } else {
                    // the live room asks by its plain room id, the chat lists by the channel name
                    for (State.Room x : s.rooms.values()) {
                        if (("room" + x.id).equals(r.str("room_channel")) || x.id.equals(r.str("room_channel"))) {
                            room = x;
                        }
                    }
                }
                if (room == null) {
                    throw new Req.Fail(404, "no such room");
                }
                return channelInfo(s, room, r.me());
            }
        });
        server.handle("/room/enterRoom", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                State.Room room = room(s, r.str("room_id"));
                // as the app's room lists: charge type 1 is open, any other needs a paying user
                if (room.chargeType != 1 && a.is_pay_user != 2 && !room.owner.equals(a.user_id)) {
                    throw new Req.Fail(168, "this room is for VIP users");
                }
                room.inside.add(a.user_id);
                List<String> v = s.visits.computeIfAbsent(a.user_id, k -> new ArrayList<>());
                v.remove(room.id);
                v.add(room.id);
                Long until = room.mutes.get(a.user_id);
                return Views.map("mute_until", until == null || until < State.now() ? 0 : until, "room_id", room.id,
                        "total_user", room.inside.size());
            }
        });
        server.handle("/room/leaveRoom", r -> {
            synchronized (s) {
                State.Room room = room(s, r.str("room_id"));
                room.inside.remove(r.me());
                return Views.map("total_user", room.inside.size());
            }
        });
        server.handle("/room/muteUser", r -> {
            synchronized (s) {
                State.Room room = room(s, r.str("room_id"));
                if (!room.owner.equals(r.me()) && !owner(s, room).equals(r.me())) {
                    throw new Req.Fail(403, "only the owner can mute");
                }
                String who = s.need(r.str("mute_user")).user_id;
                long until = State.now() + r.lng("duration", 0);
                room.mutes.put(who, until);
                s.emit("mute", "room_id", room.id, "user_id", who, "mute_until", until);
                return Views.map("from_user", r.me(), "to_user", who, "mute_until", until);
            }
        });

        // ---- live ----
        server.handle("/room/getLiveAnchor", r -> {
            synchronized (s) {
                String me = r.me();
                int tab = r.num("tab", 1);
                List<Account> hosts = new ArrayList<>();
                for (Account a : s.accounts.values()) {
                    State.Room room = s.rooms.get(a.roomId);
                    if (a.is_zhubo == 1 && a.user_status == 0 && room != null && room.live && !a.user_id.equals(me)) {
                        hosts.add(a);
                    }
                }
                List<String> watched = s.watched.getOrDefault(me, new ArrayList<>());
                List<Account> out = new ArrayList<>();
                for (Account a : hosts) {
                    boolean keep;
                    switch (tab) {
                        case 3: keep = s.follows(me, a.user_id); break;
                        case 4: keep = watched.contains(a.user_id); break;
                        case 5: keep = s.intimacy(me, a.user_id) > 0; break;
                        default: keep = true; break;
                    }
                    if (r.has("country_code") && !r.str("country_code").equalsIgnoreCase(a.country_code)) {
                        keep = false;
                    }
                    for (Map.Entry<String, Object> p : r.params.entrySet()) {
                        // a category key of /live/getCategory sent with the category id
                        if (s.liveCategories.containsKey(p.getKey()) && !r.str(p.getKey()).equals(a.liveTag)) {
                            keep = false;
                        }
                    }
                    if (keep) {
                        out.add(a);
                    }
                }
                if (r.num("order_by", 0) == 2) {
                    out.sort((x, y) -> Long.compare(y.register_time, x.register_time));
                } else if (tab == 4) {
                    out.sort((x, y) -> watched.indexOf(y.user_id) - watched.indexOf(x.user_id));
                } else {
                    out.sort((x, y) -> s.rooms.get(y.roomId).inside.size() - s.rooms.get(x.roomId).inside.size());
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Account a : out) {
                    list.add(liveCard(s, a, me));
                }
                return WalletApi.page(list, Math.max(1, r.num("page", 1)), r.num("limit", 50));
            }
        });
        server.handle("/anchor/anchorOnline", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                State.Room room = s.rooms.get(a.roomId);
                return Views.map("total", room == null ? 0 : room.inside.size());
            }
        });
        server.handle("/room/playLiveSuccess", r -> {
            synchronized (s) {
                Account host = s.need(r.str("to_user"));
                String me = s.need(r.me()).user_id;
                State.Room room = s.rooms.get(host.roomId);
                if (room == null || !room.live) {
                    throw new Req.Fail(404, "not live");
                }
                room.inside.add(me);
                List<String> w = s.watched.computeIfAbsent(me, k -> new ArrayList<>());
                w.remove(host.user_id);
                w.add(host.user_id);
                return Views.map("total", room.inside.size());
            }
        });
        server.handle("/room/delLiveAnchor", r -> {
            synchronized (s) {
                State.Room room = s.setLive(s.need(r.me()).user_id, false);
                if (room != null) {
                    room.inside.clear();
                    s.emit("live_end", "room_id", room.id, "user_id", r.me());
                }
                return Views.map("room_id", room == null ? "" : room.id);
            }
        });
        server.handle("/live/profile", r -> {
            synchronized (s) {
                Account host = s.need(r.str("to_user"));
                return Views.map("info", liveCard(s, host, r.me()));
            }
        });
        server.handle("/live/getCategory", r -> categories(s.liveCategories, s, true));
        server.handle("/story/getCategory", r -> categories(s.storyCategories, s, false));
        server.handle("/live/getTipMenu", r -> {
            synchronized (s) {
                return s.tipMenus.getOrDefault(s.need(r.str("to_user")).user_id, new ArrayList<>());
            }
        });
        server.handle("/room/getMessage", r -> {
            synchronized (s) {
                String me = r.me();
                String dst = r.str("dst");
                long from = r.lng("start_time", 0);
                long to = r.lng("end_time", Long.MAX_VALUE);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> m : s.messages) {
                    long at = ((Number) m.get("send_at")).longValue();
                    boolean hit = dst.equals(m.get("dst")) && (s.rooms.containsKey(dst) || me.equals(m.get("src")))
                            || dst.equals(m.get("src")) && me.equals(m.get("dst"));
                    if (hit && at >= from && at <= to) {
                        list.add(m);
                    }
                }
                if (r.num("order", 1) != 1) {
                    java.util.Collections.reverse(list);
                }
                return Views.map("list", WalletApi.page(list, Math.max(1, r.num("page", 1)), r.num("limit", 100)));
            }
        });
    }

    static Map<String, Object> liveCard(State s, Account a, String viewer) {
        Map<String, Object> c = Views.card(s, a, viewer);
        State.Room room = s.rooms.get(a.roomId);
        c.put("room_id", a.roomId);
        c.put("room_channel", room == null ? "" : "room" + room.id);
        c.put("room_channel_rtc", room == null ? "" : "rtc" + room.id);
        c.put("is_live", room != null && room.live ? 1 : 0);
        // a live room's stream (the live room plays the anchor's m3u8)
        if (room != null && room.live) c.put("m3u8", "media/live-" + room.id + ".m3u8");
        c.put("total_user", room == null ? 0 : room.inside.size());
        return c;
    }

    private static Object categories(Map<String, List<Map<String, Object>>> groups, State s, boolean live) {
        synchronized (s) {
            Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
            for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> item : g.getValue()) {
                    Map<String, Object> m = new LinkedHashMap<>(item);
                    int total = 0;
                    if (live) {
                        for (Account a : s.accounts.values()) {
                            State.Room room = s.rooms.get(a.roomId);
                            if (room != null && room.live && String.valueOf(item.get("id")).equals(a.liveTag)) {
                                total++;
                            }
                        }
                    } else {
                        for (Map<String, Object> st : s.stories) {
                            if (String.valueOf(item.get("id")).equals(String.valueOf(st.get("tag_id")))) {
                                total++;
                            }
                        }
                    }
                    m.put("total", total);
                    items.add(m);
                }
                out.put(g.getKey(), items);
            }
            return out;
        }
    }

    private static State.Channel byInvite(State s, String code) {
        for (State.Channel c : s.channels.values()) {
            if (c.inviteCode.equalsIgnoreCase(code.trim()) && !code.trim().isEmpty()) {
                return c;
            }
        }
        throw new Req.Fail(404, "invalid invite code");
    }

    private static State.Room room(State s, String id) {
        State.Room room = s.rooms.get(id);
        if (room == null) {
            throw new Req.Fail(404, "no such room");
        }
        return room;
    }

    private static String owner(State s, State.Room room) {
        State.Channel c = s.channels.get(room.channelId);
        return c == null ? room.owner : c.owner;
    }

    static Map<String, Object> channelInfo(State s, State.Room room, String viewer) {
        State.Channel c = s.channels.get(room.channelId);
        return Views.map("channel_id", String.valueOf(room.channelId), "channel_name", c == null ? "" : c.name,
                "hot_tip", c == null ? "" : c.hotTip, "icon", room.icon.isEmpty() && c != null ? c.icon : room.icon,
                "name", room.name, "room_channel", "room" + room.id, "room_channel_rtc", "rtc" + room.id,
                "room_id", room.id, "total_user", room.inside.size(), "recordTime", (int) State.now(),
                "is_preview", 0, "is_live", room.live ? 1 : 0,
                "owner", room.owner.equals(viewer) || owner(s, room).equals(viewer) ? 1 : 0,
                "room_charge_type", room.chargeType);
    }

    private static List<Map<String, Object>> roomList(State s, List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            State.Room room = s.rooms.get(id);
            if (room == null) {
                continue;
            }
            State.Channel c = s.channels.get(room.channelId);
            out.add(Views.map("online", room.inside.size(), "room_id", room.id, "room_name", room.name,
                    "hot_tip", c == null ? "" : c.hotTip, "room_channel", "room" + room.id, "room_channel_rtc", "rtc" + room.id,
                    "channel_id", String.valueOf(room.channelId), "room_charge_type", room.chargeType,
                    "icon", room.icon.isEmpty() && c != null ? c.icon : room.icon, "channel_name", c == null ? "" : c.name,
                    "channel_icon", c == null ? "" : c.icon, "channel_hot_tip", c == null ? "" : c.hotTip,
                    "channel_total_user", c == null ? 0 : c.members.size(), "channel_types", 1, "is_preview", 0,
                    "tag_id", room.tagId));
        }
        return out;
    }

    private static Map<String, Object> topic(String title, List<Map<String, Object>> rooms) {
        return Views.map("title", title, "list", rooms);
    }

    private static Map<String, Object> channelDetail(State s, State.Channel c) {
        Map<String, List<String>> byTag = new LinkedHashMap<>();
        for (State.Room room : s.rooms.values()) {
            if (room.channelId == c.id) {
                byTag.computeIfAbsent(tagTitle(s, room.tagId), k -> new ArrayList<>()).add(room.id);
            }
        }
        List<Object> topics = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : byTag.entrySet()) {
            topics.add(topic(e.getKey(), roomList(s, e.getValue())));
        }
        Map<String, Object> d = detail(s, c.id, c.name, c.icon, topics.toArray());
        d.put("hot_tip", c.hotTip);
        d.put("total_user", String.valueOf(c.members.size()));
        return d;
    }

    private static Map<String, Object> detail(State s, int id, String name, String icon, Object... topics) {
        int online = 0;
        for (Object t : topics) {
            for (Object room : (List<?>) ((Map<?, ?>) t).get("list")) {
                online += ((Number) ((Map<?, ?>) room).get("online")).intValue();
            }
        }
        return Views.map("channel_id", id, "name", name, "icon", icon, "hot_tip", "", "invite_title", "Join " + name,
                "total_user", "0", "total_online", String.valueOf(online), "rooms", java.util.Arrays.asList(topics));
    }

    private static String tagTitle(State s, String tagId) {
        for (Object t : (List<?>) s.roomConfig.get("room_tags")) {
            Map<?, ?> m = (Map<?, ?>) t;
            if (String.valueOf(m.get("tag_id")).equals(tagId)) {
                return String.valueOf(m.get("title"));
            }
        }
        return "Rooms";
    }
}
