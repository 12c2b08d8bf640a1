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
    /** Intimacy between two users, keyed by the sorted pair "a|b"; grows with gifts and messages. */
    final Map<String, Double> intimacy = new LinkedHashMap<>();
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
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> games = new ArrayList<>();
    final Map<String, Object> gameConfig = new LinkedHashMap<>();
    /** Game bets {user_id,game_id,game,bet_amount,win_amount,...} in the BetRecord shape. */
    final List<Map<String, Object>> bets = new ArrayList<>();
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
        a.inviteCode = Long.toString(Long.parseLong(a.user_id) * 7 + 3571, 36).toUpperCase();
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

    /** Adds (or with a negative amount takes) a balance and writes the ledger line. */
    synchronized void credit(Account a, int coinType, double amount, String note) {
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
                "types_money", text, "note", note, "create_at", now(), "status", 1));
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
                o.put("status", 1);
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
