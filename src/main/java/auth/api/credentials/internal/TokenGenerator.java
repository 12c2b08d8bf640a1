/*
 * Encodes 16 bytes from a shared Random as URL-safe Base64 with no padding or line breaks (flags
 * 11), giving a 22-character token.
 */
package auth.api.credentials.internal;

import android.util.Base64;

import java.util.Random;

public final class TokenGenerator
{
    public static final Random random = new Random();
    
    public static String generateToken() {
        byte[] arrayOfByte = new byte[16];
        random.nextBytes(arrayOfByte);
        return Base64.encodeToString(arrayOfByte, 11);
    }
}
