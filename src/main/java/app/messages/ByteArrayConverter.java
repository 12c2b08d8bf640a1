/*
 * Shared, stateless Transformer that hands its input back typed as a byte array.
 */
package app.messages;

import com.google.android.datatransport.Transformer;

public final class ByteArrayConverter implements Transformer {
    public static final Transformer INSTANCE = new ByteArrayConverter();

    @Override
    public final Object apply(Object i) {
        // The cast returns the same reference; a non-byte[] argument throws ClassCastException,
        // while null passes through.
        return (byte[]) i;
    }
}
