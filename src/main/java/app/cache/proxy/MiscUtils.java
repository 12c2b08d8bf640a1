/*
 * Static helpers for buffer argument checks, hex and MD5 strings, closing without throwing, UTF-8
 * URL encoding and decoding, and MIME type lookup by file extension.
 */
package app.cache.proxy;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MiscUtils {

    /**
     * Requires a non-null buffer, an offset of 0 or more, and a byteCount from 0 to buffer.length
     * inclusive.
     */
    public static void checkBufferArgs(byte[] buffer, long offset, int byteCount) {
        Checks.checkNotNull(buffer, "Buffer must be not null!");
        Checks.checkArgument(offset >= 0, "Data offset must be positive!");
        Checks.checkArgument(byteCount >= 0 && byteCount <= buffer.length, "Length must be in range [0..buffer.length]");
    }

    /**
     * Each byte becomes two lowercase hex digits, so the result is twice the array length; %02x
     * prints a byte as unsigned, so -1 becomes "ff".
     */
    public static String toHex(byte[] array) {
        StringBuffer hexString = new StringBuffer();
        for (byte b : array) {
            hexString.append(String.format("%02x", b));
        }
        return hexString.toString();
    }

    /**
     * Null is ignored, and a failing close is logged rather than thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger2.error("Error closing resource");
            }
        }
    }

    public static String md5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset; the 16-byte digest becomes 32 hex
            // characters.
            byte[] array = digest.digest(string.getBytes());
            return toHex(array);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String urlEncode(String url) {
        try {
            // URLEncoder applies form encoding, so a space becomes "+".
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error encoding url", e);
        }
    }

    public static String urlDecode(String url) {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error decoding url", e);
        }
    }

    public static String getMimeType(String fileName) {
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        // Returns null when the name yields no extension, and also when the map knows no type for
        // that extension.
        return TextUtils.isEmpty(extension) ? null : myMime.getMimeTypeFromExtension(extension);
    }

}
