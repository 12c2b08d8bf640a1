/*
 * A mutable holder for the outcome of one network call: a message, a code, the URL, the OkHttp
 * Request, and success, cached and cancelled flags, each set and read through plain accessors.
 */
package app.net.model;

import com.squareup.okhttp.Request;

public class NetResult {

    public NetResult() {

    }


    public String message;
    public int code;
    public String url;
    public Request request;
    /**
     * The three flags stay false until set.
     */
    public boolean success;
    public boolean cached;
    public boolean cancelled;

    public void setCode(int code) {
        this.code = code;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Returns the same value that setCode stores; no separate success code is kept.
     */
    public int getSuccessCode() {
        return code;
    }

    public Request getRequest() {
        return request;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public boolean isCached() {
        return this.cached;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
