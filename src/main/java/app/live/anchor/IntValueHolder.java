/*
 * Wraps one mutable int that callers can read or overwrite directly.
 */
package app.live.anchor;

public class IntValueHolder {
    public int   value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
