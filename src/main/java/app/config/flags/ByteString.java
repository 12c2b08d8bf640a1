package app.config.flags;

/** Immutable bytes. */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        // The array is cloned, so later writes to the caller's array do not change what byteAt or
        // size return.
        this.bytes = bytes.clone();
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    public int size() {
        return bytes.length;
    }
}
