/*
 * Produces random 22-character URL-safe Base64 installation ids from SecureRandom bytes and logs
 * each one at debug level.
 */
package app.messages;

import android.util.Base64;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Random;

public final class InstallationIdGenerator {
    private static final int INSTALLATION_ID_BYTE_ARRAY_SIZE = 17;

    /*
     * Length of the returned id in Base64 characters.
     */
    private static final int INSTALLATION_ID_API_LENGTH = 22;

    public static final Random random = new SecureRandom();
    /**
     * Generates Installation ID.
     */
    public static String generateInstallationId() {
        byte[] installationIdByteArray = new byte[INSTALLATION_ID_BYTE_ARRAY_SIZE];
        random.nextBytes(installationIdByteArray);
        // Force the high nibble of the first byte to 0111.
        installationIdByteArray[0] = (byte) (0b01110000 | (installationIdByteArray[0] & 0b00001111));

        // The 17 bytes encode to 23 characters without padding, and the forced 0111 prefix makes
        // the first character c, d, e or f.
        String base64Ars = Base64.encodeToString(installationIdByteArray, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        // Dropping the 23rd character keeps 22 characters, which carry 132 of the 136 random and
        // fixed bits.
        base64Ars = base64Ars.substring(0, INSTALLATION_ID_API_LENGTH);
        // The extra capacity of 27 is the length of the prefix text.
        Log.d("MLKitInstallationIdGenerator", new StringBuilder(String.valueOf(base64Ars).length() + 27)
                .append("Generated installation id: ")
                .append(base64Ars)
                .toString());

        return base64Ars;
    }
}
