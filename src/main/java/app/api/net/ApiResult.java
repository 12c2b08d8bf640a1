package app.api.net;

/**
 * The reply envelope {code, message, data}; code 0 is success.
 */
public class ApiResult {
    private int code;
    private String message;
    private Object data;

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
