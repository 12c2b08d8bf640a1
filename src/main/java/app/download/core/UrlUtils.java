package app.download.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes a model key so that it can stand in a file name or a URL. */
public final class UrlUtils {
    private UrlUtils() {}

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
