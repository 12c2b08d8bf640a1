/*
 * Adapts a ByteString to the ByteSequence interface by forwarding byteAt and size unchanged to the
 * wrapped delegate, adding no checks of its own.
 */
package app.config.flags;

/**
 * Exposes a {@link ByteString} as a {@link ByteSequence}.
 */
public final class ByteSequenceWrapper implements ByteSequence {
    public final ByteString delegate;

    public ByteSequenceWrapper(ByteString delegate) {

        this.delegate = delegate;
    }

    @Override
    public final byte byteAt(int i) {

        return delegate.byteAt(i);
    }

    @Override
    public final int size() {
        return delegate.size();
    }
}
