package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend: the in-room card game (the "/xy.puk/" paths). Rounds follow
 * the clock: bets for BET seconds, the round opens, then a pause before the next one. Each round
 * deals three three-card hands; the pool holding the best hand wins and its bettors get their
 * stake back times PAYOUT. Bets are diamonds.
 */
final class Travel {
    static final int BET = 30;
    static final int OPEN = 5;
    static final int WAIT = 5;
    static final double PAYOUT = 2.9;
    private static final String[] KINDS = {"High card", "Pair", "Color", "Sequence", "Pure sequence", "Trail"};

    private Travel() {
    }

    static void register(StubServer server, State s) {
        server.handle("/xy.puk/config", r -> Views.map("rule", "static/html/rule_of_travel.html", "switch", 1,
                "default_goods", s.travelGoods, "moneys", s.travelMoneys));
        server.handle("/xy.puk/start", r -> {
            long now = State.now();
            long period = now / (BET + OPEN + WAIT);
            long start = period * (BET + OPEN + WAIT);
            return Views.map("period_number", String.valueOf(period), "open_time", (int) (start + BET), "ts", (int) now,
                    "wait_for_open", OPEN, "wait_for_start", WAIT);
        });
        server.handle("/xy.puk/mai", r -> {
            synchronized (s) {
                Account a = s.need(r.me());
                long period = r.lng("period_number", -1);
                long openAt = period * (BET + OPEN + WAIT) + BET;
                if (State.now() >= openAt || State.now() < openAt - BET) {
                    throw new Req.Fail(400, "betting for this round is closed");
                }
                int moneyIndex = r.num("money_index", -1);
                int pool = r.num("number_index", -1);
                if (moneyIndex < 0 || moneyIndex >= s.travelMoneys.size() || pool < 0 || pool > 2) {
                    throw new Req.Fail(400, "bad bet");
                }
                int amount = Integer.parseInt(s.travelMoneys.get(moneyIndex));
                if (a.diamond < amount) {
                    throw new Req.Fail(420, "not enough diamonds");
                }
                s.credit(a, State.DIAMOND, -amount, "card game bet " + period);
                s.travelBets.add(Views.map("user_id", a.user_id, "period", period, "pool", pool, "amount", amount));
                return Views.map("diamond", a.diamond);
            }
        });
        server.handle("/xy.puk/getGood", r -> {
            synchronized (s) {
                long period = r.lng("period_number", -1);
                long[] goods = new long[3];
                for (Map<String, Object> b : s.travelBets) {
                    if (((Number) b.get("period")).longValue() == period) {
                        goods[((Number) b.get("pool")).intValue()] += ((Number) b.get("amount")).longValue();
                    }
                }
                return Views.map("period_number", String.valueOf(period), "good1", goods[0], "good2", goods[1], "good3", goods[2]);
            }
        });
        StubServer.Handler open = r -> {
            synchronized (s) {
                long period = r.lng("period_number", -1);
                if (State.now() < period * (BET + OPEN + WAIT) + BET) {
                    throw new Req.Fail(400, "the round is not open yet");
                }
                Map<String, Object> result = settle(s, period);
                Map<String, Object> out = new LinkedHashMap<>(result);
                int won = 0;
                for (Map<String, Object> b : s.travelBets) {
                    if (((Number) b.get("period")).longValue() == period && b.get("user_id").equals(r.me())) {
                        won += ((Number) b.getOrDefault("won", 0)).intValue();
                    }
                }
                out.put("buy_amount", won);
                return out;
            }
        };
        server.handle("/xy.puk/open", open);
        server.handle("/xy.puk/getBuyer", r -> {
            synchronized (s) {
                long period = r.lng("period_number", -1);
                Map<String, Integer> byUser = new LinkedHashMap<>();
                for (Map<String, Object> b : s.travelBets) {
                    if (((Number) b.get("period")).longValue() == period) {
                        byUser.merge((String) b.get("user_id"), ((Number) b.get("amount")).intValue(), Integer::sum);
                    }
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map.Entry<String, Integer> e : byUser.entrySet()) {
                    Account a = s.user(e.getKey());
                    out.add(Views.map("nickname", a.nickname, "avatar", a.avatar, "amount", String.valueOf(e.getValue())));
                }
                return out;
            }
        });
        server.handle("/xy.puk/history", r -> {
            synchronized (s) {
                List<Map<String, Object>> out = new ArrayList<>(s.travelRounds.values());
                java.util.Collections.reverse(out);
                return WalletApi.page(out, Math.max(1, r.num("page", 1)), r.num("limit", 15));
            }
        });
        server.handle("/xy.puk/buyer", r -> {
            synchronized (s) {
                Map<String, Integer> wins = new LinkedHashMap<>();
                Map<String, Integer> bets = new LinkedHashMap<>();
                for (Map<String, Object> b : s.travelBets) {
                    String u = (String) b.get("user_id");
                    wins.merge(u, ((Number) b.getOrDefault("won", 0)).intValue(), Integer::sum);
                    bets.merge(u, ((Number) b.get("amount")).intValue(), Integer::sum);
                }
                List<String> ids = new ArrayList<>(wins.keySet());
                ids.removeIf(id -> wins.get(id) <= 0);
                ids.sort((x, y) -> wins.get(y) - wins.get(x));
                List<Map<String, Object>> out = new ArrayList<>();
                for (String id : ids) {
                    Account a = s.user(id);
                    out.add(Views.map("nickname", a.nickname, "avatar", a.avatar, "amount", String.valueOf(wins.get(id)),
                            "buy_amount", bets.get(id)));
                }
                return out;
            }
        });
    }

    /** Deals and pays a round once; later calls return the same result. */
    private static Map<String, Object> settle(State s, long period) {
        Map<String, Object> done = s.travelRounds.get(period);
        if (done != null) {
            return done;
        }
        Random rnd = new Random(period * 7919L + s.travelSeed);
        List<Integer> deck = new ArrayList<>();
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 1; rank <= 13; rank++) {
                deck.add(suit * 16 + rank);
            }
        }
        java.util.Collections.shuffle(deck, rnd);
        Map<String, Object> result = new LinkedHashMap<>();
        long best = -1;
        int winner = 0;
        for (int h = 0; h < 3; h++) {
            List<Integer> hand = deck.subList(h * 3, h * 3 + 3);
            long score = score(hand);
            result.put("number" + (h + 1), hand.get(0) + "," + hand.get(1) + "," + hand.get(2));
            result.put("number_type" + (h + 1), KINDS[(int) (score >> 20)]);
            if (score > best) {
                best = score;
                winner = h;
            }
        }
        result.put("period_number", String.valueOf(period));
        result.put("buyer", winner + 1);
        for (Map<String, Object> b : s.travelBets) {
            if (((Number) b.get("period")).longValue() == period && ((Number) b.get("pool")).intValue() == winner) {
                int won = (int) Math.floor(((Number) b.get("amount")).intValue() * PAYOUT);
                b.put("won", won);
                s.credit(s.user((String) b.get("user_id")), State.DIAMOND, won, "card game win " + period);
            }
        }
        s.travelRounds.put(period, result);
        return result;
    }

    /** Three-card hand value: kind in the bits from 20 up, then the ranks high to low (ace high). */
    static long score(List<Integer> hand) {
        int[] r = new int[3];
        boolean flush = true;
        for (int i = 0; i < 3; i++) {
            int rank = hand.get(i) & 15;
            r[i] = rank == 1 ? 14 : rank;
            flush &= (hand.get(i) >> 4) == (hand.get(0) >> 4);
        }
        java.util.Arrays.sort(r);
        boolean run = r[2] - r[1] == 1 && r[1] - r[0] == 1 || r[0] == 2 && r[1] == 3 && r[2] == 14;
        int kind = r[0] == r[2] ? 5 : run && flush ? 4 : run ? 3 : flush ? 2 : r[0] == r[1] || r[1] == r[2] ? 1 : 0;
        int hi = kind == 1 ? (r[0] == r[1] ? r[0] * 16 * 16 + r[2] : r[2] * 16 * 16 + r[0]) : r[2] * 256 + r[1] * 16 + r[0];
        return ((long) kind << 20) | hi;
    }
}
