/*
 * Holds two strings set by the constructor and returned unchanged by getFirst and getSecond.
 */
package app.chat.message.adapter;

public class LabelPair {
    public String first;
    public String second;

    public LabelPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }
}
