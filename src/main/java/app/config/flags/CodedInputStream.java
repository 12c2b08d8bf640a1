package app.config.flags;

/** Reader over a slice of a byte array (ProtoUtil keeps an empty one). */
public final class CodedInputStream {
    public final byte[] buffer;
    public final int offset;
    public final int limit;
    public final boolean immutable;

    private CodedInputStream(byte[] buffer, int offset, int length, boolean immutable) {
        this.buffer = buffer;
        this.offset = offset;
        this.limit = offset + length;
        this.immutable = immutable;
    }

    public static CodedInputStream newInstance(byte[] buffer, int offset, int length, boolean immutable) {
        return new CodedInputStream(buffer, offset, length, immutable);
    }
}
