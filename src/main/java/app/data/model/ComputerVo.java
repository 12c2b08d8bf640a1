/*
 * Carries four int values and a period_number string parsed from a response's data object by
 * ApiResponseParser.getComputerVos. Each private field has a plain getter and setter with no
 * checks, so a field the JSON omits keeps zero, or null for period_number.
 */
package app.data.model;

public class ComputerVo {
    private int open_time;
    private String period_number;
    private int ts;
    private int wait_for_open;
    private int wait_for_start;

    public int getOpen_time() {
        return open_time;
    }

    public String getPeriod_number() {
        return period_number;
    }

    public int getTs() {
        return ts;
    }

    public int getWait_for_open() {
        return wait_for_open;
    }

    public int getWait_for_start() {
        return wait_for_start;
    }

    public void setOpen_time(int open_time) {
        this.open_time = open_time;
    }

    public void setPeriod_number(String period_number) {
        this.period_number = period_number;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public void setWait_for_open(int wait_for_open) {
        this.wait_for_open = wait_for_open;
    }

    public void setWait_for_start(int wait_for_start) {
        this.wait_for_start = wait_for_start;
    }
}
