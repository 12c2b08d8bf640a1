/*
 * Holds static helpers for messages: null checks that return their argument, hash functions for
 * byte arrays, booleans and longs, UTF-8 conversion and validation, and merging two messages
 * through a builder. The static initializer sets up the shared UTF-8 charset and the empty byte
 * array.
 */
package app.config.flags;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

/**
 * Shared helper class
 */
public final class ProtoUtil {

    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES;

    public static boolean isInitialized(final MessageLite message) {
        return false;
    }
    
    public static <T extends Object> T checkNotNull(T obj) {
        Objects.requireNonNull(obj);
        return obj;
    }

    public static int hashBytes(final byte[] bytes) {
        // Seeds the hash with the array length and maps a result of 0 to 1; for {1, 2}, 2*31+1
        // gives 63, then 63*31+2 gives 1955.
        final int h = updateHash(bytes.length, bytes, 0, bytes.length);
        return (h == 0) ? 1 : h;
    }

    public static int updateHash(int h, final byte[] bytes, final int offset, final int length) {
        for (int i = offset; i < offset + length; ++i) {
            // Bytes are signed, so 0xFF adds -1, and int overflow wraps silently.
            h = h * 31 + bytes[i];
        }
        return h;
    }

    public static Object mergeFrom(final Object message, final Object other) {
        // The result is a new message built from an empty builder of message's type, with other
        // merged in.
        final MessageLiteBuilder builder = ((MessageLite)message).newBuilderForType();
        builder.mergeFrom2((MessageLite)other);
        return builder.build();
    }

    static {
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInputStream.newInstance(EMPTY_BYTES, 0, EMPTY_BYTES.length, false);
    }

    public static <T> T checkNotNull(final T reference, final String errorMessage) {
        return Objects.requireNonNull(reference, errorMessage);
    }
    
    public static int hashBoolean(final boolean b) {
        // These are the same constants that Boolean.hashCode uses.
        return b ? 1231 : 1237;
    }

    public static boolean isUtf8(final byte[] byteString) {
        return Utf8Validator.isValid(byteString);
    }

    public static String toUtf8String(final byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    public static int hashLong(final long n) {
        // Folds the high 32 bits into the low ones; for 1L<<32 the result is 1.
        return (int)(n ^ n >>> 32);
    }

}
