/*
 * Holds one call's integer status, call identifier and channel string; the plain getters and
 * setters store and return values unchanged, with no checks, so null or any integer is kept as
 * given.
 */
package app.data.model2;

public class CallInfo {
    private int status;
    private String call_id;
    private String channel;

    public String getCall_id() {
        return call_id;
    }

    public String getChannel() {
        return channel;
    }

    public int getStatus() {
        return status;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
