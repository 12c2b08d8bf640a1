/*
 * This error value is handed to RtmCallback.onFailure. It holds a numeric code and a message that
 * stays empty when only the code is given.
 */
package app.rtm;

public class RtmError {
    public int code;
    public String message = "";

    public RtmError(int code) {
        this.code = code;
    }

    public RtmError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "RTM ERROR " + code + " " + message;
    }
}
