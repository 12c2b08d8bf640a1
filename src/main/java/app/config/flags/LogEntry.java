/*
 * Holds one log entry message with two string fields and writes them as fields 1 and 2, skipping
 * either one when it is null or empty. computeSerializedSize applies the same skip rules, so it
 * must change together with writeTo. equals and hashCode treat null and empty unknownFields as the
 * same, and clone, copyMessage and cloneMessage all end in cloneEntry.
 */
package app.config.flags;

public final class LogEntry extends ExtendableMessage implements Cloneable {
    public static volatile LogEntry[] emptyArray;
    public String value;
    public String sourceName;

    public LogEntry() {
        sourceName = "";
        value = "";
        unknownFields = null;
        cachedSize = -1;
    }

    /**
     * Creates one shared zero-length array on first use; the field is checked again inside the
     * InternalProto.LOCK block so two racing callers never create two arrays.
     */
    public static LogEntry[] getEmptyArray() {
        if (emptyArray == null) {
            synchronized (InternalProto.LOCK) {
                if (emptyArray == null) {
                    emptyArray = new LogEntry[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public final void writeTo(CodedOutput output)
            throws LiteCodedOutput.WriteException, ProtoWriteException {
        // Null and empty strings are both left off the wire, so after a round trip a null field
        // comes back as whatever the reader's default is.
        if (sourceName != null && !sourceName.equals("")) {
            output.writeString(1, sourceName);
        }
        if (value != null && !value.equals("")) {
            output.writeString(2, value);
        }
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (sourceName != null && !sourceName.equals("")) {
            size += CodedOutput.computeStringSize(1, sourceName);
        }
        // Returns early when value is empty, so an entry with both fields empty sizes to just the
        // base class size.
        if (value == null || value.equals("")) {
            return size;
        }
        return size + CodedOutput.computeStringSize(2, value);
    }

    public final LogEntry cloneEntry() {
        try {
            return (LogEntry) super.cloneMessage();
        } catch (CloneNotSupportedException exception) {
            // The class implements Cloneable, so a CloneNotSupportedException here is not expected
            // and is rethrown unchecked.
            throw new AssertionError(exception);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LogEntry)) {
            return false;
        }
        LogEntry other = (LogEntry) object;
        if (sourceName == null) {
            if (other.sourceName != null) {
                return false;
            }
        } else if (!sourceName.equals(other.sourceName)) {
            return false;
        }
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        // A null unknownFields and an empty one count as equal, so an entry that parsed no unknown
        // fields equals one built in code.
        if (unknownFields == null || unknownFields.isEmpty()) {
            return other.unknownFields == null || other.unknownFields.isEmpty();
        }
        return unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int hashCode() {
        // Seeds with 527 plus the class-name hash, then folds in sourceName, value and
        // unknownFields with multiplier 31; null fields and empty unknownFields add 0, in line
        // with equals.
        int result = (527 + LogEntry.class.getName().hashCode()) * 31;
        int fieldHash = sourceName == null ? 0 : sourceName.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = value == null ? 0 : value.hashCode();
        result = (result + fieldHash) * 31;
        return result + (unknownFields != null && !unknownFields.isEmpty() ? unknownFields.hashCode() : 0);
    }

    @Override
    public final SerializableMessage copyMessage() throws CloneNotSupportedException {
        return (LogEntry) clone();
    }

    @Override
    public final ExtendableMessage cloneMessage() throws CloneNotSupportedException {
        return (LogEntry) clone();
    }

    @Override
    public final Object clone() {
        // Every clone path goes through cloneEntry, which starts from super.cloneMessage; both
        // fields are Strings, so sharing them is enough.
        return this.cloneEntry();
    }
}
