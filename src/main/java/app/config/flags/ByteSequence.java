package app.config.flags;

/**
 * Read access to a sequence of bytes.
 */
public interface ByteSequence {

    /**
     * @return the byte at the given index
     */
    byte byteAt(int index);

    /**
     * @return the number of bytes in this {@link ByteSequence}
     */
    int size();
}
