/*
 * Statistics for calls, all kept as strings: connection rate, income in two forms, number of
 * calls, total video time, and figures for chat-up gifts and messages. No field is parsed or
 * validated here, so callers get the text exactly as it was set.
 */
package app.data.model2;

public class CallStats {
    private String call_conn_rate;
    private String income;
    private String income_usd;
    private String calls;
    private String video_total_time;
    private String chat_up_gift;
    private String chat_up_message;

    public String getCall_conn_rate() {
        return call_conn_rate;
    }

    public String getCalls() {
        return calls;
    }

    public String getChat_up_gift() {
        return chat_up_gift;
    }

    public String getChat_up_message() {
        return chat_up_message;
    }

    public String getIncome() {
        return income;
    }

    public String getIncome_usd() {
        // Only income_usd has a fallback: null becomes "0", so an unset USD figure still reads as
        // zero, while every other getter here can return null.
        return income_usd == null ? "0" : income_usd;
    }

    public String getVideo_total_time() {
        return video_total_time;
    }

    public void setCall_conn_rate(String call_conn_rate) {
        this.call_conn_rate = call_conn_rate;
    }

    public void setCalls(String calls) {
        this.calls = calls;
    }

    public void setChat_up_gift(String chat_up_gift) {
        this.chat_up_gift = chat_up_gift;
    }

    public void setChat_up_message(String chat_up_message) {
        this.chat_up_message = chat_up_message;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIncome_usd(String income_usd) {
        this.income_usd = income_usd;
    }

    public void setVideo_total_time(String video_total_time) {
        this.video_total_time = video_total_time;
    }
}
