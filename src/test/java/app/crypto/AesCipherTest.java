package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The protocol's AES: parameters and replies are AES-CBC with the fixed key and the request's
 * "iv" header as the IV, base64 on the wire.
 */
@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {
    private static final String PLAIN = "{\"user_id\":\"42\",\"nickname\":\"Åsa \u4f60\u597d\",\"timestamp\":1700000000}";

    @Test
    public void roundTripWithTheIvAndTheServerReadsIt() {
        String iv = "Ab3dEf7hIj0lMn4p";
        String cipher = AesCipher.encrypt(PLAIN, iv);

        assertNotEquals("", cipher);
        assertEquals(PLAIN, AesCipher.decrypt(cipher, iv));
        // the stand-in server decrypts what the client sends and the client what it answers
        assertEquals(PLAIN, StubServer.decrypt(cipher, iv));
        assertEquals(PLAIN, AesCipher.decrypt(StubServer.encrypt(PLAIN, iv), iv));
    }

    @Test
    public void theIvChangesTheTextAndAShortIvIsPaddedWithZeros() {
        String a = AesCipher.encrypt(PLAIN, "aaaaaaaaaaaaaaaa");
        String b = AesCipher.encrypt(PLAIN, "bbbbbbbbbbbbbbbb");
        assertNotEquals(a, b);
        assertNotEquals(PLAIN, AesCipher.decrypt(a, "bbbbbbbbbbbbbbbb"));

        // an IV under 16 bytes is padded with NULs on both sides
        assertEquals(PLAIN, StubServer.decrypt(AesCipher.encrypt(PLAIN, "short"), "short"));
        assertEquals(AesCipher.encrypt(PLAIN, "short"), AesCipher.encrypt(PLAIN, "short\u0000\u0000"));
    }
}
