package ocs.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds the query string of a GET request from the request parameters.
 */
public class MediaEngine {

    /**
     * Appends "?k=v&k2=v2" (or "&..." when the URL already has a query) to the URL; null values are
     * skipped. With encode off the keys and values go as they are.
     */
    public static String appendParams(String url, Map<String, Object> params, boolean encode) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            sb.append(sep).append(encode(entry.getKey(), encode)).append('=')
                    .append(encode(entry.getValue().toString(), encode));
            sep = '&';
        }
        return sb.toString();
    }

    private static String encode(String s, boolean encode) {
        if (!encode) {
            return s;
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
