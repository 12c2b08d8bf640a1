package stubserver;

/** For tests: a game bet as the game itself (a native or web game outside the app) records it on the server. */
public final class Bets {
    private Bets() {
    }

    public static void placed(StubServer server, String userId, String gameId, String period, String amount) {
        synchronized (server.state()) {
            server.state().bets.add(Views.map("user_id", userId, "game_id", gameId, "period_number", period,
                    "bet_amount", amount, "win_amount", "0", "win_amount_real", "0", "win_amount_fee", "0",
                    "create_at", System.currentTimeMillis()));
        }
    }
}
