/*
 * Wraps one String in a public field that a getter also returns.
 */
package app.popup2;

public class StringValue {
    public String value;

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
