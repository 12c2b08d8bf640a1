package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend. Serves the app's HTTP API on 127.0.0.1 (a free port) the way
 * the client builds its requests: multipart POST to "path-xyz" (random suffix), the parameters
 * AES-encrypted into one "param" part keyed by the "iv" header (or plain parts and file parts for
 * doNotAES uploads). It answers {code,message,data}, encrypted with the request's iv when one
 * came. Every answer comes from the in-memory {@link State}.
 */
public final class StubServer {
    /** The key of the client's AesCipher (AES-128-CBC, PKCS#7 padding, iv from the header). */
    static final String AES_KEY = "YOUR_16_BYTE_KEY";

    /** One endpoint: returns the reply's data, or throws {@link Req.Fail} for a non-zero code. */
    public interface Handler {
        Object handle(Req req);
    }

    /**
     * A server run beside the HTTP API (the call-signalling relay, the RTM message relay):
     * started by {@link #start()} (or at once when added later), stopped by {@link #stop()}.
     */
    public interface Listener {
        void start(StubServer server) throws IOException;

        void stop();
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern SUFFIX = Pattern.compile("-[a-z]{0,7}$");

    private final State state = new State(this);
    private final Map<String, Handler> handlers = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, List<Req>> requests = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;
    private Path files;
    private String baseUrl;

    public StubServer() {
        UserApi.register(this);
        UserApi.registerSocial(this);
        WalletApi.register(this);
        RoomApi.register(this);
        ContentApi.register(this);
    }

    /** The listeners every server starts: the realtime part registers its relays here. */
    private static List<Listener> standardListeners() {
        List<Listener> list = new ArrayList<>();
        list.add(new stubserver.signal.SignalRelay());
        list.add(new stubserver.rtm.RtmRelay());
        return list;
    }

    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public synchronized StubServer start() {
        if (http != null) {
            return this;
        }
        try {
            files = Files.createTempDirectory("stubserver-files");
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 64);
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver-http");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", this::serve);
            http.start();
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
            for (Listener l : standardListeners()) {
                addListener(l);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        return this;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
        if (http != null) {
            try {
                listener.start(this);
            } catch (IOException e) {
                throw new IllegalStateException("listener did not start", e);
            }
        }
    }

    public synchronized void stop() {
        for (Listener l : listeners) {
            l.stop();
        }
        listeners.clear();
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    /** Requests received on a path (without the random suffix), oldest first. */
    public List<Req> requests(String path) {
        synchronized (requests) {
            List<Req> list = requests.get(path);
            return list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
    }

    public Req lastRequest(String path) {
        List<Req> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Full URL of a stored file or served page, from a path relative to the server root. */
    public String url(String relative) {
        if (relative == null || relative.isEmpty() || relative.startsWith("http")) {
            return relative;
        }
        return baseUrl + (relative.startsWith("/") ? "" : "/") + relative;
    }

    /** Stores bytes as a served file and returns its path relative to the server root. */
    public String store(String name, byte[] data) throws IOException {
        String safe = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = UUID.randomUUID().toString().substring(0, 8) + "-" + safe;
        Files.write(files.resolve(stored), data);
        return "upload/" + stored;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/upload/")) {
                Path f = files.resolve(path.substring("/upload/".length()).replace("/", ""));
                if (Files.isRegularFile(f)) {
                    String type = Files.probeContentType(f);
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/media/")) {
                if (path.endsWith(".json")) {
                    send(ex, 200, "application/json", animation(path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", picture(path));
                }
                return;
            }
            Handler page = handlers.get(path);
            String api = path;
            if (page == null) {
                Matcher m = SUFFIX.matcher(path);
                api = m.find() ? path.substring(0, m.start()) : path;
            }
            Handler handler = handlers.get(api);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no endpoint " + api).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Headers h = ex.getRequestHeaders();
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : h.entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
            }
            String iv = headers.get("iv");
            Req req = read(api, headers, ex, iv);
            synchronized (requests) {
                requests.computeIfAbsent(api, k -> new ArrayList<>()).add(req);
            }
            Object reply;
            // One request at a time against the state; the reply is built before it can change.
            synchronized (state) {
                reply = answer(handler, req);
            }
            if (reply instanceof Page) {
                send(ex, 200, ((Page) reply).type, ((Page) reply).body.getBytes(StandardCharsets.UTF_8));
                return;
            }
            com.google.gson.JsonElement tree = (com.google.gson.JsonElement) reply;
            absolute(tree);
            String json = GSON.toJson(tree);
            String body = iv == null || iv.isEmpty() ? json : encrypt(json, iv);
            send(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The reply of one endpoint: a Page, or the {code,message,data} envelope as a JSON tree. */
    private static Object answer(Handler handler, Req req) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        Object data;
        try {
            data = handler.handle(req);
            if (data instanceof Page) {
                return data;
            }
            envelope.put("code", 0);
            envelope.put("message", "success");
        } catch (Req.Fail f) {
            envelope.put("code", f.code);
            envelope.put("message", f.getMessage());
            data = null;
        }
        if (data instanceof Top) {
            envelope.putAll(((Top) data).extra);
            data = ((Top) data).data;
        }
        envelope.put("data", data == null ? new LinkedHashMap<>() : data);
        return GSON.toJsonTree(envelope);
    }

    /** Paths of files and pictures this server serves are kept relative; replies carry full URLs. */
    private void absolute(com.google.gson.JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, com.google.gson.JsonElement> m : e.getAsJsonObject().entrySet()) {
                com.google.gson.JsonElement v = m.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && served(v.getAsString())) {
                    m.setValue(new com.google.gson.JsonPrimitive(url(v.getAsString())));
                } else {
                    absolute(v);
                }
            }
        } else if (e.isJsonArray()) {
            com.google.gson.JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                com.google.gson.JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && served(v.getAsString())) {
                    a.set(i, new com.google.gson.JsonPrimitive(url(v.getAsString())));
                } else {
                    absolute(v);
                }
            }
        }
    }

    private static boolean served(String v) {
        return v.startsWith("upload/") || v.startsWith("media/") || v.startsWith("static/");
    }

    /** A reply's data plus keys the client reads from the top of the reply, beside "code". */
    public static final class Top {
        final Object data;
        final Map<String, Object> extra = new LinkedHashMap<>();

        public Top(Object data, Object... keysAndValues) {
            this.data = data;
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                extra.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
    }

    /** A reply that is a whole page, not an API envelope (static html, the pay page). */
    public static final class Page {
        final String type;
        final String body;

        public Page(String type, String body) {
            this.type = type;
            this.body = body;
        }
    }

    /** A plain square picture, its colour taken from the name (avatars, flags, gift icons). */
    static byte[] picture(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A plain animation (Lottie JSON, two seconds of one solid square), its colour taken from the name (gift animations). */
    static String animation(String name) {
        String colour = String.format("#%06x", 0x404040 | (name.hashCode() & 0xBFBFBF));
        String still = "{\"a\":0,\"k\":%s}";
        String ks = "{\"o\":" + String.format(still, "100") + ",\"r\":" + String.format(still, "0")
                + ",\"p\":" + String.format(still, "[100,100,0]") + ",\"a\":" + String.format(still, "[100,100,0]")
                + ",\"s\":" + String.format(still, "[100,100,100]") + "}";
        return "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":200,\"h\":200,\"assets\":[],\"layers\":[{\"ind\":1,"
                + "\"ty\":1,\"nm\":\"solid\",\"ks\":" + ks + ",\"sw\":200,\"sh\":200,\"sc\":\"" + colour
                + "\",\"ip\":0,\"op\":60,\"st\":0}]}";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private Req read(String api, Map<String, String> headers, HttpExchange ex, String iv) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        Map<String, Object> params = new LinkedHashMap<>();
        List<Object[]> parts = new ArrayList<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, params);
        }
        if (type.startsWith("multipart/")) {
            parts = multipart(body, type);
            for (Object[] p : parts) {
                if (p[1] == null) {
                    params.put((String) p[0], new String((byte[]) p[3], StandardCharsets.UTF_8));
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), params);
        } else if (body.length > 0) {
            params.putAll(jsonMap(new String(body, StandardCharsets.UTF_8)));
        }
        boolean encrypted = iv != null && !iv.isEmpty();
        if (encrypted) {
            Object param = params.remove("param");
            if (param != null) {
                params.putAll(jsonMap(decrypt(param.toString(), iv)));
            }
        }
        Req req = new Req(api, headers, params, encrypted);
        for (Object[] p : parts) {
            if (p[1] != null) {
                String rel = store((String) p[1], (byte[]) p[3]);
                req.files.put((String) p[0], new Req.Upload((String) p[0], (String) p[1], (String) p[2], url(rel), rel));
            }
        }
        return req;
    }

    private static Map<String, Object> jsonMap(String json) {
        try {
            Map<String, Object> m = GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
            return m == null ? new LinkedHashMap<>() : m;
        } catch (RuntimeException e) {
            return new LinkedHashMap<>();
        }
    }

    private static void form(String text, Map<String, Object> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Parts of a multipart body: {name, fileName or null, content type, bytes}. */
    static List<Object[]> multipart(byte[] body, String contentType) {
        List<Object[]> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            return parts;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(head);
            parts.add(new Object[]{name == null ? "" : name, fileName, ct.find() ? ct.group(1).trim() : null, data});
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- AES, as the client's AesCipher does it ----

    private static byte[] iv16(String iv) {
        byte[] out = new byte[16];
        byte[] b = iv.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, out, 0, Math.min(16, b.length));
        return out;
    }

    public static String encrypt(String plain, String iv) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv16(iv)));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String base64, String iv) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv16(iv)));
            return new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "{}";
        }
    }

    /** Runs the server on its own, on a free port, until the process ends. */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start();
        System.out.println("stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
