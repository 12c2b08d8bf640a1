/*
 * Carries a list of raw byte arrays that are sized and written with no tags or length prefixes
 * added. Each entry must therefore already be a complete encoded field.
 */
package app.config.flags;

import java.util.ArrayList;
import java.util.List;

/** Nano message base that keeps the raw bytes of fields it does not know (none are read here). */
public abstract class ExtendableMessage extends SerializableMessage {
    public List<byte[]> unknownFields;

    @Override
    public int computeSerializedSize() {
        // The size is just the sum of entry lengths, which matches writeTo copying each entry byte
        // for byte. A null list counts as 0.
        int size = 0;
        if (unknownFields != null) {
            for (byte[] field : unknownFields) {
                size += field.length;
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutput output) throws LiteCodedOutput.WriteException, ProtoWriteException {
        if (unknownFields != null) {
            for (byte[] field : unknownFields) {
                output.writeRawBytes(field);
            }
        }
    }

    public ExtendableMessage cloneMessage() throws CloneNotSupportedException {
        ExtendableMessage copy = (ExtendableMessage) super.copyMessage();
        if (unknownFields != null) {
            // A new list is made so that adding fields to the clone leaves the original's list
            // alone. The byte arrays inside are shared, not copied.
            copy.unknownFields = new ArrayList<>(unknownFields);
        }
        return copy;
    }
}
