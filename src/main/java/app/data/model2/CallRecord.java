/*
 * Describes one call between from_user and to_user: an id, status and status_detail codes, and
 * three int times for start, on and end. Apart from getters and setters, toString serializes the
 * whole object with Gson, so logging the object or concatenating it into a string prints JSON.
 */
package app.data.model2;

import com.google.gson.Gson;

public class CallRecord {

    private String call_id;
    private String from_user;
    private String to_user;
    private int status;
    private int status_detail;
    private int start_time;
    private int on_time;
    private int end_time;

    public String getCall_id() {
        return call_id;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getFrom_user() {
        return from_user;
    }

    public int getOn_time() {
        return on_time;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getStatus_detail() {
        return status_detail;
    }

    public String getTo_user() {
        return to_user;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setFrom_user(String from_user) {
        this.from_user = from_user;
    }

    public void setOn_time(int on_time) {
        this.on_time = on_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_detail(int status_detail) {
        this.status_detail = status_detail;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and writes every field under its Java name. Null strings,
        // such as an unset call_id, are left out because Gson omits nulls by default.
        return new Gson().toJson(this);
    }
}
