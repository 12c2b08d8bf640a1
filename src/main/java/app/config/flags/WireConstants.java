package app.config.flags;

/** Shared empty values of nano message fields. */
public final class WireConstants {
    public static final int[] EMPTY_INTS = new int[0];
    public static final byte[] EMPTY_BYTES = new byte[0];
}
