package stubserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's backend: everything the server knows, kept in memory. Handlers read and
 * change it under this object's lock; tests reach it through {@link StubServer#state()} to look at
 * what a job left behind or to set a condition (VIP, blocked, invite-code gate, balance).
 */
public final class State {
    public static final double RATE_INR_TO_USD = 0.012;
    /** Coin types of the ledger. */
    static final int DIAMOND = 1;
    static final int GOLD_BEAN = 2;
    static final int G_COIN = 3;

    final StubServer server;
    private final AtomicLong ids = new AtomicLong(100000);

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> devices = new LinkedHashMap<>();
    /** The app config (/tool/config) as the AppConfig model reads it; "tcp" is filled when sent. */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** Follows: follower id to followed ids, in the order made. */
    final Map<String, Set<String>> follows = new LinkedHashMap<>();
    /** Relation set by /user/relation (2 = blocked), keyed "from>to". */
    final Map<String, Integer> relations = new LinkedHashMap<>();
    final Map<String, String> remarks = new LinkedHashMap<>();
    /** Followers a user had when last looking at the new-followers list. */
    final Map<String, Integer> fansSeen = new LinkedHashMap<>();
    /** Intimacy between two users, keyed by the sorted pair "a|b"; grows with gifts and messages. */
    final Map<String, Double> intimacy = new LinkedHashMap<>();
    /** Tabs {tab,title} of the friends screen (/user/friendTab); the tab names /user/get_friends knows. */
    final List<Map<String, Object>> friendTabs = new ArrayList<>();
    /** Tag catalogue {id,title} for /user/getTags. */
    final List<Map<String, Object>> tags = new ArrayList<>();
    /** Gift catalogue in the GiftInfo shape, and every gift sent. */
    final List<Map<String, Object>> gifts = new ArrayList<>();
    final List<Map<String, Object>> giftLog = new ArrayList<>();
    /** Every change of a balance: {id,user_id,coin_type,amount,types_money,note,create_at,status}. */
    final List<Map<String, Object>> ledger = new ArrayList<>();
    /** Products in the ProductItem shape (types 1 VIP days, 2 diamonds, 3 game coins). */
    final List<Map<String, Object>> products = new ArrayList<>();
    final List<Map<String, Object>> payChannels = new ArrayList<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Set<String> purchaseTokens = new LinkedHashSet<>();
    /** Purchases delivered and not yet shown, per user (sent by /statistic/heartbeat). */
    final Map<String, List<Map<String, Object>>> payNotices = new LinkedHashMap<>();
    final List<Map<String, Object>> exchanges = new ArrayList<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    final List<Map<String, Object>> inviteIncome = new ArrayList<>();
    /** Online-time steps {hour,number} of video cards, and the ones each user claimed. */
    final List<Map<String, Object>> onlineRewards = new ArrayList<>();
    final Set<String> claimedOnline = new LinkedHashSet<>();
    /** Seconds online per user today, counted from the stats heartbeat: {day, seconds}. */
    final Map<String, long[]> onlineToday = new LinkedHashMap<>();
    final Map<Integer, Integer> treasureRewards = new LinkedHashMap<>();
    /** When each user last opened a treasure box of a type, keyed "user#type". */
    final Map<String, Long> treasureOpened = new LinkedHashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> games = new ArrayList<>();
    final Map<String, Object> gameConfig = new LinkedHashMap<>();
    /** Game bets {user_id,game_id,game,bet_amount,win_amount,...} in the BetRecord shape. */
    final List<Map<String, Object>> bets = new ArrayList<>();
    /** A channel (a group of rooms with an owner and an invite code). */
    public static final class Channel {
        public int id;
        public String name = "";
        public String icon = "";
        public String owner = "";
        public String inviteCode = "";
        public String hotTip = "";
        public final Set<String> members = new LinkedHashSet<>();
    }

    /** A room: a channel's room, or a host's live room (channelId 0). */
    public static final class Room {
        public String id;
        public int channelId;
        public String name = "";
        public String icon = "";
        public String owner = "";
        public String tagId = "";
        /** 1 open to all; any other type only for paying users (is_pay_user 2), as the app's room lists gate it. */
        public int chargeType = 1;
        public boolean live;
        public final Set<String> inside = new LinkedHashSet<>();
        /** Muted user to the second the mute ends. */
        public final Map<String, Long> mutes = new LinkedHashMap<>();
    }

    public final Map<Integer, Channel> channels = new LinkedHashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Rooms each user entered, latest last; and hosts each user watched live, latest last. */
    final Map<String, List<String>> visits = new LinkedHashMap<>();
    final Map<String, List<String>> watched = new LinkedHashMap<>();
    /** Live categories (/live/getCategory) and story categories, group name to items. */
    final Map<String, List<Map<String, Object>>> liveCategories = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> storyCategories = new LinkedHashMap<>();
    /** A host's tip menu: host id to {name,price} items. */
    final Map<String, List<Map<String, Object>>> tipMenus = new LinkedHashMap<>();
    /** Chat history {message_type,room_id,send_at,dst,payload,src}: 1:1 by user ids, rooms by room id. */
    public final List<Map<String, Object>> messages = new ArrayList<>();

    /** Room settings (/room/config): mute durations and room tags. */
    final Map<String, Object> roomConfig = new LinkedHashMap<>();
    /** Moments and meetings {moment_id,user_id,content,title,category_id,images,create_at,is_audit,...}. */
    public final List<Map<String, Object>> moments = new ArrayList<>();
    final Set<String> momentLikes = new LinkedHashSet<>();
    final List<Map<String, Object>> momentComments = new ArrayList<>();
    final List<Map<String, Object>> meetingCategories = new ArrayList<>();
    final List<String> regions = new ArrayList<>();
    /** Stories {story_id,tag_id,title,author,introduction,content,price,post_at,total_read,tags}. */
    public final List<Map<String, Object>> stories = new ArrayList<>();
    /** "storyId>userId" for every unlock; stories each user read, latest last. */
    final Set<String> storyUnlocks = new LinkedHashSet<>();
    final Map<String, List<String>> storyReads = new LinkedHashMap<>();
    final Map<String, String> rtcTokens = new LinkedHashMap<>();
    /** Peers each user was matched with, latest last. */
    final Map<String, List<String>> matched = new LinkedHashMap<>();
    final List<Map<String, Object>> callComments = new ArrayList<>();
    /** Every /log/chat line, and first messages (greetings) "from>to". */
    public final List<Map<String, Object>> chats = new ArrayList<>();
    final Set<String> greets = new LinkedHashSet<>();
    /** Event log lines (/log/collect, /log/adjustData). */
    final List<Map<String, Object>> events = new ArrayList<>();
    final List<Map<String, Object>> topics = new ArrayList<>();
    /** SMS codes sent, by phone ("91" + number); the gateway is out of reach, tests read them here. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The newest app version published ("" while none is) and whether it must be installed. */
    public String latestVersion = "";
    public boolean forceUpgrade;
    /** Served pages by file name (the body of /static/html/NAME). */
    final Map<String, String> pages = new LinkedHashMap<>();

    /** The card game: chip values, bets {user_id,period,pool,amount,won}, settled rounds by period. */
    final List<String> travelMoneys = new ArrayList<>();
    final List<String> travelGoods = new ArrayList<>();
    final List<Map<String, Object>> travelBets = new ArrayList<>();
    final Map<Long, Map<String, Object>> travelRounds = new LinkedHashMap<>();
    final long travelSeed = System.nanoTime();

    /** Calls by call id: {call_id,from_user,to_user,channel,start_time,end_time,duration,status,cost}. */
    public final Map<String, Map<String, Object>> calls = new LinkedHashMap<>();
    private final List<java.util.function.Consumer<Map<String, Object>>> eventListeners = new ArrayList<>();
    /** Call-signalling address (host:port) the realtime part sets when its relay starts. */
    private String signalAddress = "";

    State(StubServer server) {
        this.server = server;
        Seed.fill(this);
    }

    // ---- accounts ----

    public synchronized Account newAccount() {
        Account a = new Account(String.valueOf(ids.incrementAndGet()));
        // the app shows and copies the user id as the invite code (InviteActivity)
        a.inviteCode = a.user_id;
        a.password = String.format(java.util.Locale.ROOT, "%08d", java.util.concurrent.ThreadLocalRandom.current().nextInt(100000000));
        accounts.put(a.user_id, a);
        return a;
    }

    /** The account a device registered, made on its first registration. */
    public synchronized Account accountForDevice(String device) {
        String id = devices.get(device);
        Account a = id == null ? null : accounts.get(id);
        if (a == null) {
            a = newAccount();
            a.device = device;
            a.nickname = "Guest" + a.user_id.substring(a.user_id.length() - 4);
            a.diamond = intConfig("new_user_diamond");
            devices.put(device, a.user_id);
        } else {
            a.is_new = 0;
        }
        return a;
    }

    public synchronized Account user(String id) {
        return id == null ? null : accounts.get(id);
    }

    /** The account a request acts for; an unknown id fails with code 401. */
    synchronized Account need(String id) {
        Account a = user(id);
        if (a == null) {
            throw new Req.Fail(401, "user not found");
        }
        return a;
    }

    public synchronized int balance(String id) {
        return need(id).diamond;
    }

    public synchronized void setBalance(String id, int diamonds) {
        need(id).diamond = diamonds;
    }

    /** Makes the user VIP for the given days from now (0 ends VIP). */
    public synchronized void setVip(String id, int days) {
        Account a = need(id);
        long now = now();
        a.vip_start_time = days > 0 ? (int) now : 0;
        a.vip_end_time = days > 0 ? (int) (now + days * 86400L) : 0;
        a.refresh();
    }

    /** user_status 2 is a blocked account; 0 is a normal one. */
    public synchronized void setBlocked(String id, boolean blocked) {
        need(id).user_status = blocked ? 2 : 0;
    }

    /** The invite-code gate: with is_referer 1 a user whose referrer_uid is 0 must enter a code. */
    public synchronized void setRefererRequired(boolean required) {
        config.put("is_referer", required ? 1 : 0);
    }

    public synchronized void setAnchor(String id, boolean anchor) {
        need(id).is_zhubo = anchor ? 1 : 0;
    }

    /** A new host (is_zhubo 1), online, with a price per minute for calls. */
    public synchronized Account addHost(String nickname, int sex, int videoPrice) {
        Account a = newAccount();
        a.nickname = nickname;
        a.sex = sex;
        a.is_zhubo = 1;
        a.is_new = 0;
        a.video_price = videoPrice;
        a.avatar = "media/avatar-" + a.user_id + ".png";
        a.refresh();
        return a;
    }

    public synchronized void setOnline(String id, boolean online) {
        need(id).online = online ? 1 : 0;
    }

    /** Gives a user a video (served URL or full URL) for the video feeds. */
    public synchronized void setVideo(String id, String url, String cover) {
        Account a = need(id);
        a.videoUrl = url == null ? "" : url;
        a.videoCover = cover == null ? "" : cover;
    }

    public synchronized boolean follows(String from, String to) {
        Set<String> s = follows.get(from);
        return s != null && s.contains(to);
    }

    public synchronized List<String> followed(String from) {
        Set<String> s = follows.get(from);
        return s == null ? new ArrayList<>() : new ArrayList<>(s);
    }

    public synchronized List<String> followers(String to) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(to)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    synchronized void follow(String from, String to) {
        follows.computeIfAbsent(from, k -> new LinkedHashSet<>()).add(to);
    }

    synchronized void unfollow(String from, String to) {
        Set<String> s = follows.get(from);
        if (s != null) {
            s.remove(to);
        }
    }

    /** 2 when "from" blocked "to", else 0. */
    public synchronized int relation(String from, String to) {
        Integer r = relations.get(from + ">" + to);
        return r == null ? 0 : r;
    }

    synchronized double intimacy(String a, String b) {
        Double d = intimacy.get(pair(a, b));
        return d == null ? 0 : d;
    }

    synchronized void addIntimacy(String a, String b, double amount) {
        intimacy.merge(pair(a, b), amount, Double::sum);
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    // ---- balances ----

    /** Adds (or with a negative amount takes) a balance and writes the ledger line, finished (status 2). */
    synchronized void credit(Account a, int coinType, double amount, String note) {
        credit(a, coinType, amount, note, 2);
    }

    /** The same with the ledger line's status: 1 while under review (a withdrawal), 2 finished. */
    synchronized void credit(Account a, int coinType, double amount, String note, int status) {
        if (coinType == DIAMOND) {
            a.diamond += (int) amount;
        } else if (coinType == GOLD_BEAN) {
            a.goldBeans += amount;
        } else {
            a.gCoin += (int) amount;
        }
        String unit = coinType == DIAMOND ? " diamonds" : coinType == GOLD_BEAN ? " gold beans" : " coins";
        String text = (amount >= 0 ? "+" : "") + (amount == Math.rint(amount) ? String.valueOf((long) amount) : money(amount)) + unit;
        ledger.add(Views.map("id", nextId(), "user_id", a.user_id, "coin_type", coinType, "amount", amount,
                "types_money", text, "note", note, "create_at", now(), "status", status));
        a.refresh();
    }

    /** Takes diamonds, or fails with 169 (the diamond recharge prompt) when the balance is short. */
    synchronized void spendDiamonds(Account a, int amount, String note) {
        if (a.diamond < amount) {
            throw new Req.Fail(169, "not enough diamonds");
        }
        credit(a, DIAMOND, -amount, note);
    }

    synchronized Map<String, Object> gift(int id) {
        for (Map<String, Object> g : gifts) {
            if (((Number) g.get("gift_id")).intValue() == id) {
                return g;
            }
        }
        return null;
    }

    synchronized Map<String, Object> product(String feeTypeId) {
        for (Map<String, Object> p : products) {
            if (p.get("fee_type_id").equals(feeTypeId)) {
                return p;
            }
        }
        return null;
    }

    synchronized Map<String, Object> productBySku(String sku) {
        for (Map<String, Object> p : products) {
            if (p.get("gp_product_id").equals(sku)) {
                return p;
            }
        }
        return null;
    }

    /** Gives what a confirmed purchase bought, marks its order paid and queues the notice. */
    synchronized void deliver(Account a, Map<String, Object> product, String tradeNo) {
        int types = ((Number) product.get("types")).intValue();
        int amount = ((Number) product.get("amount")).intValue() + ((Number) product.get("gift_amount")).intValue();
        Map<String, Object> notice = Views.map("recharge_log_id", tradeNo, "fee_type_id", types, "amount", amount,
                "user_id", Integer.parseInt(a.user_id), "product_name", product.get("title1"),
                "price", (int) Math.round(Double.parseDouble((String) product.get("money"))),
                "currency", "USD", "pay_platform", "GooglePlay");
        if (types == 1) {
            long start = Math.max(now(), a.vip_end_time);
            if (a.vip_end_time <= now()) {
                a.vip_start_time = (int) now();
            }
            a.vip_end_time = (int) (start + amount * 86400L);
            notice.put("vip_start_time", java.time.LocalDate.ofEpochDay(a.vip_start_time / 86400).toString());
            notice.put("vip_end_time", java.time.LocalDate.ofEpochDay(a.vip_end_time / 86400).toString());
        } else {
            credit(a, types == 2 ? DIAMOND : G_COIN, amount, "purchase " + product.get("fee_type_id"));
        }
        a.is_pay_user = 2;
        for (Map<String, Object> o : orders.values()) {
            if (o.get("user_id").equals(a.user_id) && o.get("fee_type_id").equals(product.get("fee_type_id"))
                    && ((Number) o.get("status")).intValue() == 0) {
                o.put("status", 2);
                o.put("trade_no", tradeNo);
                break;
            }
        }
        payNotices.computeIfAbsent(a.user_id, k -> new ArrayList<>()).add(notice);
        Account inviter = user(String.valueOf(a.referrer_uid));
        if (inviter != null) {
            double income = Double.parseDouble((String) product.get("money")) * 0.1;
            inviteIncome.add(Views.map("user_id", inviter.user_id, "date", java.time.LocalDate.now(ZoneOffset.UTC).toString(),
                    "from_user_id", a.user_id, "income", money(income), "income_usd", money(income)));
        }
        a.refresh();
    }

    /** {gold beans earned x100, calls received, call minutes, gifts received} on one day. */
    synchronized long[] dayStats(String userId, long epochDay) {
        long start = epochDay * 86400L;
        long end = start + 86400L;
        long[] v = new long[4];
        for (Map<String, Object> e : ledger) {
            long t = ((Number) e.get("create_at")).longValue();
            double amount = ((Number) e.get("amount")).doubleValue();
            if (e.get("user_id").equals(userId) && t >= start && t < end
                    && ((Number) e.get("coin_type")).intValue() == GOLD_BEAN && amount > 0) {
                v[0] += Math.round(amount * 100);
            }
        }
        for (Map<String, Object> c : calls.values()) {
            long t = ((Number) c.get("start_time")).longValue();
            if (c.get("to_user").equals(userId) && t >= start && t < end) {
                v[1]++;
                v[2] += (((Number) c.get("duration")).longValue() + 59) / 60;
            }
        }
        for (Map<String, Object> g : giftLog) {
            long t = ((Number) g.get("time")).longValue();
            if (g.get("to").equals(userId) && t >= start && t < end) {
                v[3] += ((Number) g.get("number")).longValue();
            }
        }
        return v;
    }

    /** Counts a stats heartbeat: the user was online for the last interval. */
    synchronized void beat(String userId, int seconds) {
        long day = now() / 86400;
        long[] v = onlineToday.computeIfAbsent(userId, k -> new long[]{day, 0});
        if (v[0] != day) {
            v[0] = day;
            v[1] = 0;
        }
        v[1] += seconds;
    }

    synchronized long onlineSeconds(String userId) {
        long[] v = onlineToday.get(userId);
        return v == null || v[0] != now() / 86400 ? 0 : v[1];
    }

    // ---- calls ----

    /**
     * Opens a call record (the call-signalling relay calls this when a call is accepted). The
     * party that is not a host pays the host's per-minute price.
     */
    public synchronized Map<String, Object> startCall(String callId, String from, String to, String channel, long startTime) {
        Account caller = user(from);
        Account callee = user(to);
        Account host = callee != null && callee.is_zhubo == 1 ? callee : caller != null && caller.is_zhubo == 1 ? caller : null;
        Account payer = host == callee ? caller : host == caller ? callee : caller;
        int price = callPrice(host);
        Map<String, Object> call = Views.map("call_id", callId, "from_user", from, "to_user", to, "channel", channel,
                "start_time", startTime, "end_time", 0L, "duration", 0, "status", 0, "cost", 0,
                "payer", payer == null ? "" : payer.user_id, "host", host == null ? "" : host.user_id, "price", price);
        calls.put(callId, call);
        return call;
    }

    private int callPrice(Account host) {
        return host != null && host.video_price > 0 ? host.video_price : intConfig("start_call_fee");
    }

    /**
     * Whether a caller may ring a callee: a caller who pays (the callee is a host, or neither is)
     * needs diamonds for the first minute of the callee's price.
     */
    public synchronized boolean callerCanPay(String from, String to) {
        Account caller = user(from);
        Account callee = user(to);
        if (caller == null || callee == null || caller.is_zhubo == 1 && callee.is_zhubo != 1) {
            return true;
        }
        return caller.diamond >= callPrice(callee.is_zhubo == 1 ? callee : null);
    }

    /** Ends an accepted call now and bills it from its record (a side hung up or went offline). */
    public synchronized void endCall(String callId) {
        Map<String, Object> call = calls.get(callId);
        if (call != null) {
            billCall(call, now(), 4, 0);
        }
    }

    /**
     * Bills a call up to "end": each started minute costs the price; the payer's diamonds go to the
     * host as gold beans. An ended call was billed to its end and stays as it is. Returns the
     * ChargeState the client reads.
     */
    public synchronized Map<String, Object> billCall(Map<String, Object> call, long end, int status, int statusDetail) {
        boolean billed = ((Number) call.get("status")).intValue() == 4;
        if (billed) {
            end = ((Number) call.get("end_time")).longValue();
            status = 4;
            statusDetail = ((Number) call.get("status_detail")).intValue();
        }
        long start = ((Number) call.get("start_time")).longValue();
        int duration = (int) Math.max(0, end - start);
        int price = ((Number) call.get("price")).intValue();
        int minutes = (duration + 59) / 60;
        int cost = ((Number) call.get("cost")).intValue();
        Account payer = user((String) call.get("payer"));
        Account host = user((String) call.get("host"));
        if (!billed && payer != null && price > 0) {
            int charge = Math.min(minutes * price - cost, payer.diamond);
            if (charge > 0) {
                credit(payer, DIAMOND, -charge, "call " + call.get("call_id"));
                if (host != null) {
                    credit(host, GOLD_BEAN, charge * WalletApi.SHARE, "call " + call.get("call_id"));
                    addIntimacy(payer.user_id, host.user_id, charge);
                }
                cost += charge;
            }
        }
        call.put("cost", cost);
        call.put("duration", duration);
        call.put("status", status);
        call.put("status_detail", statusDetail);
        boolean ended = status == 4;
        if (ended && !billed) {
            call.put("end_time", end);
            emit("call_end", "call_id", call.get("call_id"), "from", call.get("from_user"), "to", call.get("to_user"));
        }
        int left = payer == null || price <= 0 ? 0 : payer.diamond * 60 / price;
        return Views.map("action", !ended && payer != null && price > 0 && payer.diamond < price ? 1 : 0,
                "status", status, "status_detail", statusDetail, "diamond", payer == null ? 0 : payer.diamond,
                "left_sec", left, "fee_sequence", minutes);
    }

    // ---- rooms and messages ----

    public synchronized Room newRoom(int channelId, String owner, String name) {
        Room r = new Room();
        r.id = nextId();
        r.channelId = channelId;
        r.owner = owner;
        r.name = name;
        rooms.put(r.id, r);
        return r;
    }

    public synchronized Channel newChannel(String owner, String name, String icon) {
        Channel c = new Channel();
        c.id = channels.size() + 1;
        c.owner = owner;
        c.name = name;
        c.icon = icon;
        c.inviteCode = Long.toString(Long.parseLong(nextId()) * 31 + 977, 36).toUpperCase();
        c.members.add(owner);
        channels.put(c.id, c);
        return c;
    }

    /** Puts a host live in a room of their own (or ends it). */
    public synchronized Room setLive(String hostId, boolean live) {
        Account a = need(hostId);
        Room r = rooms.get(a.roomId);
        if (r == null && live) {
            r = newRoom(0, hostId, a.nickname + "'s live");
            a.roomId = r.id;
        }
        if (r != null) {
            r.live = live;
        }
        return r;
    }

    /** Records a chat message; the realtime relays call this for what they deliver. */
    public synchronized void recordMessage(String type, String src, String dst, String roomId, String payload) {
        messages.add(Views.map("message_type", type, "room_id", roomId == null ? "" : roomId,
                "send_at", System.currentTimeMillis(), "dst", dst, "payload", payload, "src", src));
    }

    // ---- events for the realtime relays ----

    /** Called for every event the server raises (gift, call_end, ...), e.g. to push it to clients. */
    public synchronized void addEventListener(java.util.function.Consumer<Map<String, Object>> listener) {
        eventListeners.add(listener);
    }

    synchronized void emit(String type, Object... kv) {
        Map<String, Object> e = Views.map(kv);
        e.put("type", type);
        for (java.util.function.Consumer<Map<String, Object>> l : eventListeners) {
            l.accept(e);
        }
    }

    // ---- config ----

    public synchronized void setSignalAddress(String hostPort) {
        signalAddress = hostPort == null ? "" : hostPort;
    }

    public synchronized String signalAddress() {
        return signalAddress;
    }

    synchronized int intConfig(String key) {
        Object v = config.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    synchronized Map<String, Object> configReply() {
        Map<String, Object> c = new LinkedHashMap<>(config);
        List<String> tcp = new ArrayList<>();
        if (!signalAddress.isEmpty()) {
            tcp.add(signalAddress);
        }
        c.put("tcp", tcp);
        c.put("user_agreement", "static/html/user_agreement.html");
        c.put("privacy_policy", "static/html/privacy_policy.html");
        return c;
    }

    // ---- helpers ----

    public synchronized String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static int ageOf(long birthdaySeconds) {
        LocalDate born = LocalDate.ofEpochDay(Math.floorDiv(birthdaySeconds, 86400L));
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        int age = today.getYear() - born.getYear();
        if (today.getDayOfYear() < born.getDayOfYear()) {
            age--;
        }
        return Math.max(0, age);
    }
}
