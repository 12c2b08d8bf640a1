package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: diamonds, gold beans and game coins; gifts, products, orders and
 * purchases, exchanges, withdrawals, earnings, invites, check-in and card rewards, games.
 * Diamonds only come in through a purchase the billing service confirmed, which the billing
 * stand-in never does outside tests.
 */
final class WalletApi {
    /** Share of a gift's or call's diamonds that the receiver earns as gold beans. */
    static final double SHARE = 0.5;
    /** Exchange rates the exchange popups show: game coins a diamond buys, dollars of gold beans a diamond costs. */
    static final int G_COIN_PER_DIAMOND = 10;
    static final double USD_PER_DIAMOND = 0.002;
    /** Percent of a withdrawal kept as its fee. */
    static final int WITHDRAW_FEE = 2;

    private WalletApi() {
    }

    static void register(StubServer server) {
        State s = server.state();
        server.handle("/gift/list", r -> Views.map("lists", s.gifts));
        server.handle("/gift/chatGift", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : s.gifts) {
                out.add(Views.map("gift_id", g.get("gift_id"), "name", g.get("name"), "price", g.get("price"),
                        "image", g.get("url"), "zip", g.get("url_file")));
            }
            return out;
        });
        server.handle("/gift/send", r -> {
            synchronized (s) {
                Account from = s.need(r.str("from_user"));
                Account to = s.need(r.str("to_user"));
                Map<String, Object> gift = s.gift(r.num("gift_id", 0));
                if (gift == null) {
                    throw new Req.Fail(404, "no such gift");
                }
                int number = Math.max(1, r.num("number", 1));
                int cost = ((Number) gift.get("price")).intValue() * number;
                s.spendDiamonds(from, cost, "gift to " + to.user_id);
                s.credit(to, State.GOLD_BEAN, cost * SHARE, "gift from " + from.user_id);
                s.addIntimacy(from.user_id, to.user_id, cost);
                String id = s.nextId();
                s.giftLog.add(Views.map("id", id, "from", from.user_id, "to", to.user_id, "gift_id", gift.get("gift_id"),
                        "number", number, "cost", cost, "source", r.str("source"), "time", State.now()));
                s.emit("gift", "from", from.user_id, "to", to.user_id, "gift_id", gift.get("gift_id"), "number", number,
                        "img_url", gift.get("url"), "file_url", gift.get("url_file"));
                return Views.map("status", 1, "send_gift_id", id, "diamond", from.diamond);
            }
        });
        server.handle("/user/getAssets", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                a.refresh();
                return Views.map("diamond", a.diamond, "g_coin", a.gCoin, "gold_bean", a.gold_bean);
            }
        });

        // ---- products, orders, purchases ----
        server.handle("/fee/fee_type2", r -> {
            int template = r.num("template_id", 3);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.products) {
                if (((Number) p.get("template_id")).intValue() == template) {
                    out.add(p);
                }
            }
            return out;
        });
        server.handle("/fee/fee_type", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("coins", feeGroup(s, 3));
            out.put("diamond", feeGroup(s, 2));
            Map<String, Object> vip = feeGroup(s, 1);
            vip.put("banner", "");
            out.put("vip", vip);
            return out;
        });
        server.handle("/tool/get_pay_type", r -> s.payChannels);
        server.handle("/games.game/payment", r -> s.payChannels);
        server.handle("/pay/create", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                Map<String, Object> product = s.product(r.str("fee_type_id"));
                String orderNo = "OD" + s.nextId();
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("order_no", orderNo);
                order.put("user_id", a.user_id);
                order.put("fee_type_id", r.str("fee_type_id"));
                order.put("types", product == null ? 5 : product.get("types"));
                order.put("amount", product == null ? r.str("recharge_amount") : String.valueOf(product.get("amount")));
                order.put("price", product == null ? r.str("recharge_amount") : product.get("money"));
                order.put("currency", product == null ? "INR" : "USD");
                order.put("pay_platform", r.str("pay_type"));
                order.put("pay_platform_id", r.num("pay_platform_id", 0));
                order.put("remark", r.str("remark"));
                order.put("create_time", State.now());
                order.put("trade_no", "");
                order.put("status", 0);
                s.orders.put(orderNo, order);
                return Views.map("order_no", orderNo, "open_type", 1,
                        "pay_url", server.url("pay/page?order_no=" + orderNo));
            }
        });
        server.handle("/pay/page", r -> {
            Map<String, Object> order = s.orders.get(r.str("order_no"));
            String text = order == null ? "No such order." : "Order " + order.get("order_no") + ": "
                    + order.get("amount") + " for " + order.get("price") + " " + order.get("currency")
                    + ". The payment provider is not reachable from here; the order stays unpaid.";
            return new StubServer.Page("text/html; charset=utf-8", "<html><body><p>" + text + "</p></body></html>");
        });
        server.handle("/recharge/recharge_detail", r -> {
            Map<String, Object> order = s.orders.get(r.str("order_no"));
            if (order == null) {
                throw new Req.Fail(404, "no such order");
            }
            return Views.map("status", order.get("status"), "order_no", order.get("order_no"));
        });
        server.handle("/recharge/recharge_log", r -> {
            synchronized (s) {
                String me = r.str("user_id");
                int types = r.num("types", 0);
                int limit = r.num("limit", 20);
                int page = Math.max(1, r.num("page", 1));
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> o : s.orders.values()) {
                    boolean mine = o.get("user_id").equals(me);
                    // Without a user the list is the feed of others' paid orders of that type.
                    if (me.isEmpty() ? ((Number) o.get("status")).intValue() == 2
                            && (types == 0 || ((Number) o.get("types")).intValue() == types) : mine) {
                        Account buyer = s.user((String) o.get("user_id"));
                        Map<String, Object> row = new LinkedHashMap<>(o);
                        row.put("nickname", buyer == null ? "" : buyer.nickname);
                        row.put("avatar", buyer == null ? "" : buyer.avatar);
                        all.add(0, row);
                    }
                }
                return page(all, page, limit);
            }
        });
        server.handle("/pay.GooglePlay/notice", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                JsonObject p;
                try {
                    p = JsonParser.parseString(r.str("purchase")).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Req.Fail(400, "bad purchase");
                }
                String token = p.has("purchaseToken") ? p.get("purchaseToken").getAsString() : "";
                String sku = p.has("productId") ? p.get("productId").getAsString() : "";
                int state = p.has("purchaseState") ? p.get("purchaseState").getAsInt() : 1;
                Map<String, Object> product = s.productBySku(sku);
                if (token.isEmpty() || product == null || state != 0) {
                    throw new Req.Fail(400, "purchase not valid");
                }
                if (!s.purchaseTokens.add(token)) {
                    return Views.map("status", 1);
                }
                s.deliver(a, product, p.has("orderId") ? p.get("orderId").getAsString() : token);
                return Views.map("status", 1);
            }
        });

        // ---- exchanges, withdrawals, bank ----
        server.handle("/recharge/diamondExchangeGCoin", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                int amount = r.num("amount", 0);
                if (amount <= 0) {
                    throw new Req.Fail(400, "amount must be positive");
                }
                s.spendDiamonds(a, amount, "exchange to game coins");
                s.credit(a, State.G_COIN, amount * G_COIN_PER_DIAMOND, "exchange from diamonds");
                s.exchanges.add(Views.map("user_id", a.user_id, "amount1", "-" + amount + " diamonds",
                        "amount2", "+" + amount * G_COIN_PER_DIAMOND + " coins", "create_at", System.currentTimeMillis()));
                return Views.map("diamond", a.diamond, "g_coin", a.gCoin);
            }
        });
        server.handle("/recharge/goldBeanExchangeDiamond", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                double amount = Double.parseDouble(r.str("amount", "0").isEmpty() ? "0" : r.str("amount"));
                // the client sends the balance as shown (two decimals)
                if (amount <= 0 || a.goldBeans < amount - 0.005) {
                    throw new Req.Fail(400, "not enough gold beans");
                }
                amount = Math.min(amount, a.goldBeans);
                // the diamonds the client shows: the beans' dollar value (in cents) over the dollars of a diamond
                String usd = State.money(amount * State.RATE_INR_TO_USD);
                int diamonds = (int) Math.round(Double.parseDouble(usd) / USD_PER_DIAMOND);
                if (diamonds <= 0) {
                    throw new Req.Fail(400, "not enough gold beans");
                }
                s.credit(a, State.GOLD_BEAN, -amount, "exchange to diamonds");
                s.credit(a, State.DIAMOND, diamonds, "exchange from gold beans");
                s.exchanges.add(Views.map("user_id", a.user_id, "amount1", usd,
                        "amount2", usd, "create_at", System.currentTimeMillis()));
                a.refresh();
                return Views.map("diamond", a.diamond, "gold_bean", a.gold_bean);
            }
        });
        server.handle("/recharge/exchangeHistory", r -> {
            synchronized (s) {
                return mine(s.exchanges, r.me());
            }
        });
        server.handle("/user/bindBank", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                if (r.str("actual_name").trim().isEmpty()) {
                    throw new Req.Fail(400, "name is required");
                }
                a.bank.clear();
                a.bank.put("bank_type", r.num("bank_type", 1));
                a.bank.put("actual_name", r.str("actual_name"));
                a.bank.put("address", r.str("address"));
                a.bank.put("bank_code", r.str("bank_code"));
                return new LinkedHashMap<>(a.bank);
            }
        });
        server.handle("/user/getBank", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                Map<String, Object> bank = a.bank.isEmpty() ? null : new LinkedHashMap<>(a.bank);
                return Views.map("default", bank);
            }
        });
        server.handle("/recharge/withdrawBalance", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                int amount = r.num("amount", 0);
                int min = ((Number) s.gameConfig.get("withdraw_min")).intValue();
                if (a.bank.isEmpty() || ((Number) a.bank.get("bank_type")).intValue() != r.num("bank_type", -1)) {
                    throw new Req.Fail(400, "bind an account first");
                }
                if (amount < min) {
                    throw new Req.Fail(400, "the least amount is " + min);
                }
                if (a.gCoin < amount) {
                    throw new Req.Fail(170, "not enough coins");
                }
                s.credit(a, State.G_COIN, -amount, "withdrawal", 1);
                int fee = (int) Math.ceil(amount * WITHDRAW_FEE / 100.0);
                // in the WithdrawRecord shape: time in milliseconds, status 1 while processing
                s.withdrawals.add(Views.map("user_id", a.user_id, "address", a.bank.get("address"),
                        "actual_name", a.bank.get("actual_name"), "amount", String.valueOf(amount),
                        "amount_fee", String.valueOf(fee), "amount_real", String.valueOf(amount - fee),
                        "create_at", System.currentTimeMillis(), "status", 1));
                return Views.map("g_coin", a.gCoin);
            }
        });
        server.handle("/recharge/withdrawBalanceHistory", r -> {
            synchronized (s) {
                return mine(s.withdrawals, r.me());
            }
        });

        // ---- earnings ----
        server.handle("/anchor/withdrawInfo", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                a.refresh();
                LocalDate next = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).plusMonths(1);
                return Views.map("earning", a.goldBeans * State.RATE_INR_TO_USD, "gold_bean_usd", a.gold_bean_usd,
                        "instruction", s.config.get("gold_bean_instruction"), "next_bill_date", next.toString());
            }
        });
        server.handle("/user/get_income", r -> {
            synchronized (s) {
                String me = r.me();
                int coin = r.num("coin_type", 0);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> e : s.ledger) {
                    if (e.get("user_id").equals(me) && (coin == 0 || ((Number) e.get("coin_type")).intValue() == coin)) {
                        out.add(0, e);
                    }
                }
                return page(out, Math.max(1, r.num("page", 1)), 20);
            }
        });
        server.handle("/anchor/today2", r -> {
            synchronized (s) {
                long[] day = s.dayStats(r.me(), LocalDate.now(ZoneOffset.UTC).toEpochDay());
                List<Map<String, Object>> today = new ArrayList<>();
                today.add(Views.map("name", "Income", "val", State.money(day[0] / 100.0)));
                today.add(Views.map("name", "Calls", "val", String.valueOf(day[1])));
                today.add(Views.map("name", "Call minutes", "val", String.valueOf(day[2])));
                today.add(Views.map("name", "Gifts", "val", String.valueOf(day[3])));
                return Views.map("today", today);
            }
        });
        server.handle("/anchor/statsListNew", r -> {
            synchronized (s) {
                List<List<String>> rows = new ArrayList<>();
                if (r.num("page", 1) <= 1) {
                    long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
                    for (long d = today; d > today - 7; d--) {
                        long[] v = s.dayStats(r.me(), d);
                        List<String> row = new ArrayList<>();
                        row.add(LocalDate.ofEpochDay(d).toString());
                        row.add(State.money(v[0] / 100.0));
                        row.add(String.valueOf(v[1]));
                        row.add(String.valueOf(v[2]));
                        row.add(String.valueOf(v[3]));
                        rows.add(row);
                    }
                }
                return Views.map("name", Seed.list("Date", "Income", "Calls", "Minutes", "Gifts"), "list", rows);
            }
        });

        // ---- invites ----
        server.handle("/room/getInviter", r -> {
            synchronized (s) {
                String code = r.str("invite_code").trim().toUpperCase();
                for (Account a : s.accounts.values()) {
                    if (a.inviteCode.equals(code) && !code.isEmpty()) {
                        if (a.user_id.equals(r.me())) {
                            throw new Req.Fail(400, "this is your own code");
                        }
                        return Views.map("invite_code", a.inviteCode, "inviter", a.user_id,
                                "avatar", a.avatar, "nickname", a.nickname);
                    }
                }
                throw new Req.Fail(404, "invalid invite code");
            }
        });
        server.handle("/user/setReferer", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                Account inviter = s.need(r.str("inviter"));
                if (inviter == a) {
                    throw new Req.Fail(400, "this is your own code");
                }
                a.referrer_uid = Integer.parseInt(inviter.user_id);
                return Views.self(a);
            }
        });
        server.handle("/user/inviteInfo", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                int invited = 0;
                for (Account o : s.accounts.values()) {
                    if (String.valueOf(o.referrer_uid).equals(a.user_id)) {
                        invited++;
                    }
                }
                return Views.map("invite_title", "Invite friends with code " + a.inviteCode, "invite_code", a.inviteCode,
                        "invite_link", server.url("invite/" + a.inviteCode), "total", invited);
            }
        });
        server.handle("/recharge/inviteIncomeDetail", r -> {
            synchronized (s) {
                String me = r.me();
                s.need(me);
                List<Map<String, Object>> list = new ArrayList<>();
                double todayIncome = 0;
                String today = LocalDate.now(ZoneOffset.UTC).toString();
                for (Map<String, Object> e : s.inviteIncome) {
                    if (e.get("user_id").equals(me)) {
                        list.add(0, e);
                        if (today.equals(e.get("date"))) {
                            todayIncome += Double.parseDouble((String) e.get("income"));
                        }
                    }
                }
                int invitedToday = 0;
                long start = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
                for (Account o : s.accounts.values()) {
                    if (String.valueOf(o.referrer_uid).equals(me) && o.register_time >= start) {
                        invitedToday++;
                    }
                }
                return Views.map("list", list, "today", Views.map("income", State.money(todayIncome), "invite", String.valueOf(invitedToday)));
            }
        });

        // ---- check-in, cards, online rewards, treasure box ----
        server.handle("/user/checkin", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
                if (a.checkinDay == today) {
                    throw new Req.Fail(400, "already checked in today");
                }
                a.checkinStreak = a.checkinDay == today - 1 ? a.checkinStreak + 1 : 1;
                a.checkinDay = today;
                int diamond = Math.min(a.checkinStreak, 7) * 2;
                int videoCard = a.checkinStreak % 7 == 0 ? 1 : 0;
                s.credit(a, State.DIAMOND, diamond, "check-in day " + a.checkinStreak);
                a.video_card += videoCard;
                return Views.map("diamond", diamond, "video_card", videoCard, "chat_card", 0, "match_card", 0);
            }
        });
        server.handle("/user/getCards", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                // The client reads the card counts from the top of the reply, beside "code".
                return new StubServer.Top(Views.map("chat_card", a.chat_card, "match_card", a.match_card, "video_card", a.video_card),
                        "chat_card", a.chat_card, "match_card", a.match_card, "video_card", a.video_card);
            }
        });
        server.handle("/user/totalOnlineTime", r -> {
            synchronized (s) {
                return Views.map("total_online_time", s.onlineSeconds(s.need(r.me()).user_id));
            }
        });
        server.handle("/user/onlineVideoCard", r -> {
            synchronized (s) {
                String me = s.need(r.me()).user_id;
                long online = s.onlineSeconds(me);
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < s.onlineRewards.size(); i++) {
                    Map<String, Object> step = s.onlineRewards.get(i);
                    float hour = ((Number) step.get("hour")).floatValue();
                    boolean claimed = s.claimedOnline.contains(me + "#" + i);
                    list.add(Views.map("hour", hour, "number", step.get("number"),
                            "able", claimed ? 3 : online >= hour * 3600 ? 2 : 1));
                }
                return Views.map("list", list);
            }
        });
        server.handle("/user/checkinOnlineVideo", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                int index = r.num("index", 0) - 1; // the app numbers the offers from 1
                if (index < 0 || index >= s.onlineRewards.size()) {
                    throw new Req.Fail(400, "no such reward");
                }
                Map<String, Object> step = s.onlineRewards.get(index);
                if (s.onlineSeconds(a.user_id) < ((Number) step.get("hour")).floatValue() * 3600) {
                    throw new Req.Fail(400, "not online long enough yet");
                }
                if (!s.claimedOnline.add(a.user_id + "#" + index)) {
                    throw new Req.Fail(400, "already claimed");
                }
                a.video_card += ((Number) step.get("number")).intValue();
                return Views.map("video_card", a.video_card);
            }
        });
        server.handle("/promo/treasureBox", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                int type = r.num("type", 1);
                Integer reward = s.treasureRewards.get(type);
                // a box fills in a minute (type 1, the live room's) or in 18 hours (the free-diamond box):
                // one reward each time it fills, a box opened again before then gives nothing
                Long opened = s.treasureOpened.get(a.user_id + "#" + type);
                if (reward == null || opened != null && State.now() - opened < (type == 1 ? 60 : 64800)) {
                    return Views.map("diamond", 0, "type", type);
                }
                s.treasureOpened.put(a.user_id + "#" + type, State.now());
                s.credit(a, State.DIAMOND, reward, "treasure box " + type);
                return Views.map("diamond", reward, "type", type);
            }
        });
        server.handle("/tool/pay_issues", r -> {
            synchronized (s) {
                s.need(r.me());
                s.feedback.add(Views.map("user_id", r.me(), "type", "pay:" + r.str("type_id"),
                        "content", r.str("message"), "time", State.now()));
                return Views.map("total", s.feedback.size());
            }
        });

        // ---- games ----
        // The app opens a web game's url as it comes (MyWebActivity2): the full address of this server's page.
        server.handle("/games.game/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : s.games) {
                Map<String, Object> game = new LinkedHashMap<>(g);
                game.put("url", server.url((String) g.get("url")));
                out.add(game);
            }
            return out;
        });
        server.handle("/games.game/config", r -> {
            Map<String, Object> c = s.gameConfig;
            return Views.map("experience", c.get("experience"),
                    "withdraw", Views.map("min", String.valueOf(c.get("withdraw_min")), "max", String.valueOf(c.get("withdraw_max")),
                            "tips_fee1", WITHDRAW_FEE + "%", "tips_fee2", "min " + c.get("withdraw_min")),
                    "recharge", Views.map("min", String.valueOf(c.get("recharge_min")), "max", String.valueOf(c.get("recharge_max")),
                            "recommend", c.get("recharge_recommend")));
        });
        server.handle("/games.game/getOrder", r -> {
            synchronized (s) {
                int page = Math.max(1, r.num("page", 1));
                int limit = r.num("limit", 10);
                if (r.num("types", 2) == 1) {
                    List<Map<String, Object>> mine = new ArrayList<>();
                    for (Map<String, Object> b : s.bets) {
                        if (b.get("user_id").equals(r.me()) && (!r.has("game_id") || r.str("game_id").equals(String.valueOf(b.get("game_id"))))) {
                            mine.add(0, b);
                        }
                    }
                    return Views.map("lists", page(mine, page, limit));
                }
                List<Map<String, Object>> wins = new ArrayList<>();
                for (Map<String, Object> b : s.bets) {
                    if (Double.parseDouble((String) b.get("win_amount")) > 0) {
                        Account u = s.user((String) b.get("user_id"));
                        wins.add(0, Views.map("avatar", u == null ? "" : u.avatar, "nickname", u == null ? "" : u.nickname,
                                "win_amount", b.get("win_amount"), "game", b.get("game")));
                    }
                }
                return Views.map("list", page(wins, page, limit));
            }
        });
    }

    static List<Map<String, Object>> giftsReceived(State s, String userId) {
        Map<Object, Map<String, Object>> byGift = new LinkedHashMap<>();
        for (Map<String, Object> g : s.giftLog) {
            if (g.get("to").equals(userId)) {
                Map<String, Object> gift = s.gift(((Number) g.get("gift_id")).intValue());
                Map<String, Object> row = byGift.computeIfAbsent(g.get("gift_id"), k -> {
                    Map<String, Object> m = new LinkedHashMap<>(gift);
                    m.put("total", 0);
                    return m;
                });
                row.put("total", ((Number) row.get("total")).intValue() + ((Number) g.get("number")).intValue());
                row.put("number", row.get("total"));
            }
        }
        return new ArrayList<>(byGift.values());
    }

    /** One product group of /fee/fee_type, items in the RechargeItem shape. */
    private static Map<String, Object> feeGroup(State s, int types) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> p : s.products) {
            if (((Number) p.get("types")).intValue() == types) {
                Map<String, Object> m = new LinkedHashMap<>(p);
                double price = Double.parseDouble((String) p.get("money"));
                m.put("money", (int) Math.round(price));
                m.put("money_curr", p.get("symbol") + (String) p.get("money"));
                m.put("money_curr2", p.get("symbol") + (String) p.get("money"));
                m.put("currency", "USD");
                m.put("fee_title", p.get("title1"));
                m.put("gift_cards", Views.map("box", 0, "box_big", 0, "chat_card", 0, "match_card", 0, "video_card", 0));
                items.add(m);
            }
        }
        return Views.map("list", items, "money_curr2", "", "money_reference", "", "period_money", "", "privilege", new ArrayList<>());
    }

    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.min(all.size(), (page - 1) * Math.max(1, limit));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, limit))));
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> rows, String me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : rows) {
            if (e.get("user_id").equals(me)) {
                out.add(0, e);
            }
        }
        return out;
    }
}
