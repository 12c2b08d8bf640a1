package stubserver;

/** For tests: counts online time on the stand-in server as the app's 5-second heartbeats would. */
public final class Heartbeats {
    private Heartbeats() {
    }

    public static void online(StubServer server, String userId, int seconds) {
        server.state().beat(userId, seconds);
    }
}
