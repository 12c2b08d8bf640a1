/*
 * Computes a file's SHA-256 as lowercase hex and compares it with an expected hex string. A read
 * error or a missing algorithm makes sha256 return null, which hashMatches turns into false.
 */
package remote.model.registrars.common;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks a downloaded model against the SHA-256 hash its metadata gives (hex, any case).
 */
public final class HashVerifier {
    private HashVerifier() {}

    public static boolean hashMatches(File file, String expectedHash) {
        String actual = sha256(file);
        // The comparison ignores case, so uppercase expected hex matches; a null hash or null
        // expected hash gives false.
        return actual != null && actual.equalsIgnoreCase(expectedHash);
    }

    public static String sha256(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Streams the file in 4 KiB chunks, so large models are never held in memory whole.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lowercase hex digits per byte, giving a 64-character string for the 32-byte
                // digest.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.e("HashVerifier", "Failed to hash model file " + file, e);
            return null;
        }
    }
}
