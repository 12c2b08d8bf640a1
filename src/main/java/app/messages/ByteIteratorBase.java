package app.messages;

import java.util.Iterator;

/** Iterator over bytes that hands them out unboxed through nextByte. */
public abstract class ByteIteratorBase implements Iterator<Byte> {
    public abstract byte nextByte();

    @Override
    public final Byte next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
