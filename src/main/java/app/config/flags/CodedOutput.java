/*
 * Writes protobuf wire format into a slice of a caller-owned array, advancing one write position
 * up to a fixed limit. The static compute methods give the same byte counts that the matching
 * write methods produce. A caller sizes the buffer with them, then writes fields, and finally
 * calls checkNoSpaceLeft to confirm that the sizes agreed. Every write ends in writeRawByte, so an
 * overflow always shows up as ProtoWriteException.
 */
package app.config.flags;

import java.nio.charset.StandardCharsets;

/** Nano protobuf writer into a fixed byte array. */
public final class CodedOutput {
    private final byte[] buffer;
    private final int limit;
    private int position;

    private CodedOutput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedOutput newInstance(byte[] buffer, int offset, int length) {
        return new CodedOutput(buffer, offset, length);
    }

    public void checkNoSpaceLeft() {
        // A position short of the limit means the computed size was larger than what was written.
        // The unwritten tail would be garbage, so this throws.
        if (position != limit) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    public void writeRawByte(int value) throws ProtoWriteException {
        if (position == limit) {
            throw new ProtoWriteException(position, limit);
        }
        buffer[position++] = (byte) value;
    }

    public void writeRawBytes(byte[] value) throws ProtoWriteException {
        for (byte b : value) {
            writeRawByte(b);
        }
    }

    /**
     * Emits 7 bits per byte, low bits first, and sets the high bit while more bytes follow. For
     * 300: (300 & 0x7F) | 0x80 = 0xAC, then 300 >>> 7 = 2 is written as 0x02. The unsigned shift
     * lets negative values terminate, at 10 bytes.
     */
    public void writeRawVarint64(long value) throws ProtoWriteException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeTag(int field, int wireType) throws ProtoWriteException {
        // The field number goes in the upper bits and the wire type in the low 3. Field 1 with
        // type 2 gives (1 << 3) | 2 = 10, which is one byte.
        writeRawVarint64((field << 3) | wireType);
    }

    public void writeInt32(int field, int value) throws ProtoWriteException {
        writeTag(field, 0);
        // The int widens to long with sign extension, so a negative value such as -1 takes 10
        // bytes, not 5.
        writeRawVarint64(value);
    }

    public void writeInt64(int field, long value) throws ProtoWriteException {
        writeTag(field, 0);
        writeRawVarint64(value);
    }

    public void writeBool(int field, boolean value) throws ProtoWriteException {
        writeTag(field, 0);
        // Only 0 or 1 is written, and a single raw byte is enough because both values fit in one
        // varint byte.
        writeRawByte(value ? 1 : 0);
    }

    public void writeBytes(int field, byte[] value) throws ProtoWriteException {
        writeTag(field, 2);
        // A length-delimited field puts its byte count first, so readers can skip it. An empty
        // array writes the tag and a single 0.
        writeRawVarint64(value.length);
        writeRawBytes(value);
    }

    public void writeString(int field, String value) throws ProtoWriteException {
        writeBytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeMessage(int field, SerializableMessage value) throws LiteCodedOutput.WriteException, ProtoWriteException {
        writeTag(field, 2);
        // getSerializedSize must equal the bytes that writeTo then emits. Otherwise the length
        // prefix is wrong and checkNoSpaceLeft fails at the end.
        writeRawVarint64(value.getSerializedSize());
        value.writeTo(this);
    }

    /** Lite messages here keep no wire schema, so they are written empty. */
    public void writeLiteMessage(int field, Object value) throws ProtoWriteException {
        writeTag(field, 2);
        writeRawVarint64(0);
    }

    public static int computeRawVarint64Size(long value) {
        // Counts varint bytes without writing anything. 0 through 127 give 1, 300 gives 2, and any
        // negative value gives 10, matching writeRawVarint64 case by case.
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeTagSize(int field) {
        return computeRawVarint64Size(field << 3);
    }

    public static int computeInt32SizeNoTag(int value) {
        return computeRawVarint64Size(value);
    }

    public static int computeInt64Size(int field, long value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeBytesSize(int field, byte[] value) {
        return computeTagSize(field) + computeRawVarint64Size(value.length) + value.length;
    }

    public static int computeStringSize(int field, String value) {
        return computeBytesSize(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public static int computeMessageSize(int field, SerializableMessage value) {
        int size = value.getSerializedSize();
        return computeTagSize(field) + computeRawVarint64Size(size) + size;
    }

    public static long encodeZigZag64(long value) {
        // Maps signed values to small unsigned ones: 0 becomes 0, -1 becomes 1, and 1 becomes 2.
        // The arithmetic shift by 63 spreads the sign bit over all 64 bits.
        return (value << 1) ^ (value >> 63);
    }
}
