package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend: one request as the server read it, after the URL suffix was
 * stripped and the AES "param" part (or the plain doNotAES form parts) was decoded.
 */
public final class Req {
    /** An answer with a non-zero code; the state decides when one is thrown. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An uploaded file part as it was stored. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final String url;
        public final String relative;

        Upload(String field, String fileName, String contentType, String url, String relative) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.url = url;
            this.relative = relative;
        }
    }

    public final String path;
    public final Map<String, String> headers;
    public final Map<String, Object> params;
    public final Map<String, Upload> files = new LinkedHashMap<>();
    /** True when the parameters came AES-encrypted (an "iv" header was sent). */
    public final boolean encrypted;
    public final long time = System.currentTimeMillis();

    Req(String path, Map<String, String> headers, Map<String, Object> params, boolean encrypted) {
        this.path = path;
        this.headers = headers;
        this.params = params;
        this.encrypted = encrypted;
    }

    public boolean has(String key) {
        Object v = params.get(key);
        return v != null && !String.valueOf(v).isEmpty();
    }

    public String str(String key) {
        return str(key, "");
    }

    public String str(String key, String def) {
        Object v = params.get(key);
        if (v == null) {
            return def;
        }
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    public int num(String key, int def) {
        return (int) lng(key, def);
    }

    public long lng(String key, long def) {
        String s = str(key, "").trim();
        if (s.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A JSON text sent inside one parameter (e.g. the nested "param" of /log/user_device). */
    public JsonObject json(String key) {
        try {
            JsonElement e = JsonParser.parseString(str(key, "{}"));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The acting user: "user_id", else "from_user", else the "user-id" header. */
    public String me() {
        if (has("user_id")) {
            return str("user_id");
        }
        if (has("from_user")) {
            return str("from_user");
        }
        String h = headers.get("user-id");
        return h == null ? "" : h;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    @Override
    public String toString() {
        return path + " " + params;
    }
}
