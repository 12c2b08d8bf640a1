package stubserver;

/**
 * Starts the stand-in for the app's backend for tests: one server per class loader (Robolectric
 * keeps one per sandbox), reused by every test, with the system property "lulu.server" pointing
 * the client at it.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = new StubServer().start();
        }
        System.setProperty("lulu.server", server.baseUrl());
        return server;
    }
}
