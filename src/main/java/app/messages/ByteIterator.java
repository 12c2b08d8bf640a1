/*
 * Walks the bytes of a ByteString one at a time, moving a cursor from zero up to the size read
 * when the iterator is built.
 */
package app.messages;

import app.config.flags.ByteString;

import java.util.NoSuchElementException;

public final class ByteIterator extends ByteIteratorBase {

    public final ByteString bytes;
    public int pos;
    public final int limit;

    public ByteIterator(ByteString bytes) {
        super();
        this.pos = 0;
        this.bytes = bytes;
        this.limit = bytes.size();
    }

    @Override
    public boolean hasNext() {
        return pos < limit;
    }

    @Override
    public byte nextByte() {
        int i = pos;
        // Reading past the end throws instead of returning a byte, so with an empty ByteString the
        // first call already throws.
        if (i >= limit) {
            throw new NoSuchElementException();
        }
        pos = i + 1;
        return bytes.byteAt(i);
    }
}
