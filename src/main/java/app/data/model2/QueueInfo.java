/*
 * Holds a queue snapshot: an int wait value and a list of string entries, each with a getter and
 * setter.
 */
package app.data.model2;

import java.util.List;

public class QueueInfo {

    private int wait;
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public int getWait() {
        return wait;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }
}
