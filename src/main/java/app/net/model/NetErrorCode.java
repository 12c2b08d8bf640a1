/*
 * Lists kinds of network error, each with a short message and a numeric code from 10000 to 10002.
 */
package app.net.model;

public enum NetErrorCode {

    NORMAL("net error", 10000),
    NETERROR("no net", 10001),
    NETTIMEOUT("out time", 10002);

    private NetErrorCode(String message, int code) {
        this.code = code;
        this.message = message;
    }

    public Integer code;
    public String message;


    /**
     * code is a boxed Integer unboxed here; every constant sets it in the constructor.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
