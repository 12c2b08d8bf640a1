package app.live.anchor;

/**
 * Wraps a single int, readable through a public field or a getter.
 */
public class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
