package app.chat.message.adapter;

/**
 * Holds two strings in the order given. Neither value is checked for null.
 */
public class LabelPair {
    public String first;
    public String second;

    public LabelPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }
}
