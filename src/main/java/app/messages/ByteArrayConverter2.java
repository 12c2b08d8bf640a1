/*
 * Shared transport transformer that returns its input unchanged, cast to a byte array; any other
 * type raises ClassCastException.
 */
package app.messages;

import com.google.android.datatransport.Transformer;

public final class ByteArrayConverter2 implements Transformer {
    public static final Transformer INSTANCE = new ByteArrayConverter2();

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
