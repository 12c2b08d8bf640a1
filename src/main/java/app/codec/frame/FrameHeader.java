/*
 * Holds a frame's header values and payload in public final fields, each set once by the
 * constructor.
 */
package app.codec.frame;

public final class FrameHeader {
    public final int version;
    public final int flags;
    public final int length;
    public final int offset;
    public final int type;
    /**
     * The caller's array is stored uncopied, so its bytes can still change even though the field
     * is final.
     */
    public final byte[] payload;

    // The fourth argument is accepted but not stored.
    public FrameHeader(int version, int flags, int length, int reserved, int offset, int type, byte[] payload){
        this.version = version;
        this.flags = flags;
        this.length = length;
        this.offset = offset;
        this.type = type;
        this.payload = payload;
    }
}
