package com.lib.hiyourtm.Vos;

/**
 * One message from the server. request_id 0 marks a push (method "video", "gift", "barrage" or
 * "live"); any other id answers the request that carried it, with code 0 for success.
 */
public class LongConnectResponse {
    private long request_id;
    private String method;
    private int code;
    private String message;
    private Object data;

    public long getRequest_id() {
        return request_id;
    }

    public String getMethod() {
        return method;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
