/*
 * Converts JSON text from the long connection into the message value types; every public method
 * forwards to one generic parse that shares a single Gson instance.
 */
package com.lib.hiyourtm.Vos;

import com.google.gson.Gson;

/**
 * Reads the server's JSON; each returns null for text that does not parse.
 */
public class Parsers {
    private static final Gson GSON = new Gson();

    public static LongConnectResponse getLongConnectResponseVos(String json) {
        return parse(json, LongConnectResponse.class);
    }

    public static CallVos getCallVos(String json) {
        return parse(json, CallVos.class);
    }

    public static GiftVos getGiftVos(String json) {
        return parse(json, GiftVos.class);
    }

    public static BarrageVos getBarrageVos(String json) {
        return parse(json, BarrageVos.class);
    }

    public static LiveVos getLiveVos(String json) {
        return parse(json, LiveVos.class);
    }

    private static <T> T parse(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            // Gson reports malformed JSON as a runtime exception, and turning it into null keeps a
            // bad frame from escaping into the caller.
            return null;
        }
    }
}
