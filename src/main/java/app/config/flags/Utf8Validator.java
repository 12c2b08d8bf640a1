/*
 * Decodes the whole array as strict UTF-8 and reports only whether decoding succeeded.
 */
package app.config.flags;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/** Checks that bytes are well-formed UTF-8. */
public final class Utf8Validator {
    public static boolean isValid(byte[] bytes) {
        try {
            // REPORT makes bad input throw instead of being replaced, so the catch below is what
            // returns false. A new decoder is made each call, and an empty array is valid.
            StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
