/*
 * Contract for the parameters and headers of one request: callers add entries, and HttpRequest
 * reads the ordered parameter map and the built Headers.
 */
package ocs.net.http;

import com.squareup.okhttp.Headers;

import java.util.LinkedHashMap;

public abstract class HttpRequestBase {
    /**
     * 参数
     */
    public abstract void addParam(String key, Object value);

    /**
     * header
     */
    public abstract void setAddHeader(String key, String headerValue);

    public abstract LinkedHashMap<String, Object> getRequestParameter();

    public abstract Headers getBuilder();
}
