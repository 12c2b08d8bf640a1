/*
 * Base for protocol buffer messages. Subclasses override computeSerializedSize and writeTo, and
 * this class builds byte serialization, size caching and cloning on top of those two methods.
 */
package app.config.flags;

import java.io.IOException;

/**
 * Base protocol buffer message.
 */
public class SerializableMessage {
    /**
     * Holds -1 until getSerializedSize stores a computed size. It is volatile so the latest value
     * is visible across threads.
     */
    public volatile int cachedSize = -1;

    public int computeSerializedSize() {
        return 0;
    }

    public void writeTo(CodedOutput output) throws LiteCodedOutput.WriteException, ProtoWriteException {
    }

    /**
     * Object.clone gives a field-by-field copy and throws CloneNotSupportedException unless the
     * runtime class implements Cloneable.
     */
    public SerializableMessage copyMessage() throws CloneNotSupportedException {
        return (SerializableMessage) super.clone();
    }

    @Override
    public String toString() {
        return MessageFormatter.format(this);
    }

    /**
     * Writes into the slice of length bytes starting at offset, and rethrows any IOException as a
     * RuntimeException.
     */
    public static final void serializeToBytes(SerializableMessage message, byte[] bytes, int offset, int length) {
        try {
            CodedOutput output = CodedOutput.newInstance(bytes, offset, length);
            message.writeTo(output);
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    /**
     * Recomputes the size on every call rather than reading cachedSize, then stores the result
     * there.
     */
    public final int getSerializedSize() {
        int computeSerializedSize = computeSerializedSize();
        this.cachedSize = computeSerializedSize;
        return computeSerializedSize;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyMessage();
    }
}
