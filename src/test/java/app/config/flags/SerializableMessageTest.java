/*
 * Checks that serializeToBytes writes a message into a caller's array at an offset, leaving the
 * bytes around it untouched.
 */
package app.config.flags;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SerializableMessageTest {
    @Test
    public void serializeToBytesWritesAtTheGivenOffset() {
        SerializableMessage message = new SerializableMessage() {
            @Override
            public void writeTo(CodedOutput output) throws ProtoWriteException {
                output.writeInt32(1, 5);
            }
        };
        byte[] bytes = {9, 9, 0, 0, 9};

        SerializableMessage.serializeToBytes(message, bytes, 2, 2);

        // 0x08 is field 1 with varint wire type, (1<<3)|0, followed by 5 as a one-byte varint.
        assertArrayEquals(new byte[] {9, 9, 0x08, 0x05, 9}, bytes);
    }
}
