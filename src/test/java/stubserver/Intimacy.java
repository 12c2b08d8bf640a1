package stubserver;

/** For tests: closeness of two users on the stand-in server, as their gifts and paid calls build it. */
public final class Intimacy {
    private Intimacy() {
    }

    public static void add(StubServer server, String a, String b, double amount) {
        server.state().addIntimacy(a, b, amount);
    }
}
