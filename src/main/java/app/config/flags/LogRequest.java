/*
 * Holds a log request message of twenty fields, among them repeated LogEntry events and experiment
 * ids and nested client, device, network and source-extension messages, and writes it in ascending
 * field-number order. Each field is written only when it differs from its constructor default, and
 * computeSerializedSize repeats those same checks so its count matches the bytes writeTo emits.
 * copy builds a clone whose events entries, networkInfo, deviceInfo and experimentIds are cloned,
 * while clientInfo and sourceExtension stay shared. equals and hashCode take in all twenty fields
 * plus any non-empty unknownFields.
 */
package app.config.flags;

import java.util.Arrays;

public final class LogRequest extends ExtendableMessage implements Cloneable {
    public long eventCount;
    public int[] experimentIds;
    public LogEntry[] events;
    public ClientInfo clientInfo;
    public int eventCode;
    public String countryCode;
    public DeviceInfo deviceInfo;
    public long timeoutMs;
    public String logSourceName;
    public String locale;
    public String version;
    public byte[] rawBytes;
    public String tag;
    public long timestampMs;
    public SourceExtension sourceExtension;
    public boolean verboseLogging;
    public byte[] payload;
    public byte[] payloadHash;
    public String model;
    public NetworkInfo networkInfo;

    public LogRequest() {
        timestampMs = 0L;
        eventCount = 0L;
        logSourceName = "";
        eventCode = 0;
        tag = "";
        // events starts as the shared empty array, so code that loops over it sees length zero
        // instead of null.
        events = LogEntry.getEmptyArray();
        payload = WireConstants.EMPTY_BYTES;
        clientInfo = null;
        payloadHash = WireConstants.EMPTY_BYTES;
        locale = "";
        countryCode = "";
        networkInfo = null;
        model = "";
        // 180000 is the default that writeTo and computeSerializedSize both compare against to
        // skip field 15; changing it here means changing both of those checks too.
        timeoutMs = 180000L;
        deviceInfo = null;
        rawBytes = WireConstants.EMPTY_BYTES;
        version = "";
        experimentIds = WireConstants.EMPTY_INTS;
        sourceExtension = null;
        verboseLogging = false;
        unknownFields = null;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutput output)
            throws LiteCodedOutput.WriteException, ProtoWriteException {
        // Numeric fields holding zero, and false booleans, are never written.
        if (timestampMs != 0L) {
            output.writeInt64(1, timestampMs);
        }
        if (logSourceName != null && !logSourceName.equals("")) {
            output.writeString(2, logSourceName);
        }
        // Null slots in events are skipped, so fewer than events.length entries can reach the
        // wire.
        if (events != null && events.length > 0) {
            for (int i = 0; i < events.length; i++) {
                LogEntry entry = events[i];
                if (entry != null) {
                    output.writeMessage(3, entry);
                }
            }
        }
        // Byte fields are written only when their contents differ from WireConstants.EMPTY_BYTES,
        // the constructor default, comparing by content rather than by reference.
        if (!Arrays.equals(payload, WireConstants.EMPTY_BYTES)) {
            output.writeBytes(4, payload);
        }
        // Field numbers are not contiguous: 5, 10, 12, 19, 21 and 22 are never written here, and
        // the numbers used must stay the same as those in computeSerializedSize.
        if (!Arrays.equals(payloadHash, WireConstants.EMPTY_BYTES)) {
            output.writeBytes(6, payloadHash);
        }
        if (networkInfo != null) {
            output.writeMessage(7, networkInfo);
        }
        if (locale != null && !locale.equals("")) {
            output.writeString(8, locale);
        }
        if (clientInfo != null) {
            // clientInfo and sourceExtension go through writeLiteMessage instead of writeMessage,
            // and their sizes likewise come from LiteCodedOutput.
            output.writeLiteMessage(9, clientInfo);
        }
        if (eventCode != 0) {
            output.writeInt32(11, eventCode);
        }
        if (countryCode != null && !countryCode.equals("")) {
            output.writeString(13, countryCode);
        }
        if (model != null && !model.equals("")) {
            output.writeString(14, model);
        }
        if (timeoutMs != 180000L) {
            // Field 15 is written as a zigzag-encoded varint.
            output.writeTag(15, 0);
            // For example, timeoutMs 60000 zigzags to 120000, which takes a 3-byte varint after a
            // 1-byte tag.
            output.writeRawVarint64(CodedOutput.encodeZigZag64(timeoutMs));
        }
        if (deviceInfo != null) {
            output.writeMessage(16, deviceInfo);
        }
        if (eventCount != 0L) {
            output.writeInt64(17, eventCount);
        }
        if (!Arrays.equals(rawBytes, WireConstants.EMPTY_BYTES)) {
            output.writeBytes(18, rawBytes);
        }
        if (experimentIds != null && experimentIds.length > 0) {
            for (int i = 0; i < experimentIds.length; i++) {
                // Each id is written as its own field 20 entry with its own tag, with no packed
                // length prefix.
                output.writeInt32(20, experimentIds[i]);
            }
        }
        if (sourceExtension != null) {
            output.writeLiteMessage(23, sourceExtension);
        }
        if (version != null && !version.equals("")) {
            output.writeString(24, version);
        }
        if (verboseLogging) {
            output.writeBool(25, verboseLogging);
        }
        if (tag != null && !tag.equals("")) {
            output.writeString(26, tag);
        }
        // The base class writes after all known fields, so its output always comes last.
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        // Starts from the base class size and adds each field under the same conditions writeTo
        // uses; any mismatch would make the count differ from what is written.
        int size = super.computeSerializedSize();
        if (timestampMs != 0L) {
            size += CodedOutput.computeInt64Size(1, timestampMs);
        }
        if (logSourceName != null && !logSourceName.equals("")) {
            size += CodedOutput.computeStringSize(2, logSourceName);
        }
        if (events != null && events.length > 0) {
            for (int i = 0; i < events.length; i++) {
                LogEntry entry = events[i];
                if (entry != null) {
                    size += CodedOutput.computeMessageSize(3, entry);
                }
            }
        }
        if (!Arrays.equals(payload, WireConstants.EMPTY_BYTES)) {
            size += CodedOutput.computeBytesSize(4, payload);
        }
        if (!Arrays.equals(payloadHash, WireConstants.EMPTY_BYTES)) {
            size += CodedOutput.computeBytesSize(6, payloadHash);
        }
        if (networkInfo != null) {
            size += CodedOutput.computeMessageSize(7, networkInfo);
        }
        if (locale != null && !locale.equals("")) {
            size += CodedOutput.computeStringSize(8, locale);
        }
        if (clientInfo != null) {
            size += LiteCodedOutput.computeMessageSize(9, clientInfo);
        }
        if (eventCode != 0) {
            // Same as a tagged int32 size; for example, eventCode 5 costs one tag byte and one
            // value byte.
            size += CodedOutput.computeTagSize(11) + CodedOutput.computeInt32SizeNoTag(eventCode);
        }
        if (countryCode != null && !countryCode.equals("")) {
            size += CodedOutput.computeStringSize(13, countryCode);
        }
        if (model != null && !model.equals("")) {
            size += CodedOutput.computeStringSize(14, model);
        }
        if (timeoutMs != 180000L) {
            // The raw varint is sized from the zigzag value, the same one writeTo emits, so
            // negative timeouts stay short; the 60000 example adds 4 bytes.
            size += CodedOutput.computeTagSize(15) + CodedOutput.computeRawVarint64Size(CodedOutput.encodeZigZag64(timeoutMs));
        }
        if (deviceInfo != null) {
            size += CodedOutput.computeMessageSize(16, deviceInfo);
        }
        if (eventCount != 0L) {
            size += CodedOutput.computeInt64Size(17, eventCount);
        }
        if (!Arrays.equals(rawBytes, WireConstants.EMPTY_BYTES)) {
            size += CodedOutput.computeBytesSize(18, rawBytes);
        }
        if (experimentIds != null && experimentIds.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < experimentIds.length; i++) {
                dataSize += CodedOutput.computeInt32SizeNoTag(experimentIds[i]);
            }
            // Each repeated entry of field 20 carries a two-byte tag.
            size = size + dataSize + 2 * experimentIds.length;
        }
        if (sourceExtension != null) {
            size += LiteCodedOutput.computeMessageSize(23, sourceExtension);
        }
        if (version != null && !version.equals("")) {
            size += CodedOutput.computeStringSize(24, version);
        }
        if (verboseLogging) {
            // One value byte plus the tag, which for field 25 takes two bytes, so this adds 3.
            size += 1 + CodedOutput.computeTagSize(25);
        }
        if (tag != null && !tag.equals("")) {
            size += CodedOutput.computeStringSize(26, tag);
        }
        return size;
    }

    public final LogRequest copy() throws CloneNotSupportedException {
        LogRequest result;
        try {
            // The class implements Cloneable, so this failure is not expected and is rethrown
            // unchecked.
            result = (LogRequest) super.cloneMessage();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Only a non-empty events array is replaced; a null or empty one stays as
        // super.cloneMessage left it.
        if (events != null && events.length > 0) {
            result.events = new LogEntry[events.length];
            for (int i = 0; i < events.length; i++) {
                // Null slots stay null in the new array, and each other entry gets its own
                // LogEntry clone.
                if (events[i] != null) {
                    result.events[i] = (LogEntry) events[i].clone();
                }
            }
        }
        if (clientInfo != null) {
            // clientInfo is not cloned, so the copy and the original hold the same object and a
            // change through one shows in the other.
            result.clientInfo = clientInfo;
        }
        if (networkInfo != null) {
            result.networkInfo =
                (NetworkInfo) networkInfo.clone();
        }
        if (deviceInfo != null) {
            result.deviceInfo =
                (DeviceInfo) deviceInfo.clone();
        }
        if (experimentIds != null && experimentIds.length > 0) {
            // int[].clone gives the copy its own array, so changing an id in one request leaves
            // the other alone.
            result.experimentIds = experimentIds.clone();
        }
        if (sourceExtension != null) {
            // sourceExtension, like clientInfo, stays shared between the copy and the original.
            result.sourceExtension = sourceExtension;
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LogRequest)) {
            return false;
        }
        LogRequest other = (LogRequest) o;
        // Primitive fields are checked first, before any string or array work.
        if (timestampMs != other.timestampMs) {
            return false;
        }
        if (eventCount != other.eventCount) {
            return false;
        }
        if (logSourceName == null) {
            if (other.logSourceName != null) {
                return false;
            }
        } else if (!logSourceName.equals(other.logSourceName)) {
            return false;
        }
        if (eventCode != other.eventCode) {
            return false;
        }
        if (tag == null) {
            if (other.tag != null) {
                return false;
            }
        } else if (!tag.equals(other.tag)) {
            return false;
        }
        // Repeated fields use the InternalProto helpers, while byte fields use Arrays.equals,
        // which compares contents.
        if (!InternalProto.arraysEqual(events, other.events)) {
            return false;
        }
        if (!Arrays.equals(payload, other.payload)) {
            return false;
        }
        if (clientInfo == null) {
            if (other.clientInfo != null) {
                return false;
            }
        } else if (!clientInfo.equals(other.clientInfo)) {
            return false;
        }
        if (!Arrays.equals(payloadHash, other.payloadHash)) {
            return false;
        }
        if (locale == null) {
            if (other.locale != null) {
                return false;
            }
        } else if (!locale.equals(other.locale)) {
            return false;
        }
        if (countryCode == null) {
            if (other.countryCode != null) {
                return false;
            }
        } else if (!countryCode.equals(other.countryCode)) {
            return false;
        }
        if (networkInfo == null) {
            if (other.networkInfo != null) {
                return false;
            }
        } else if (!networkInfo.equals(other.networkInfo)) {
            return false;
        }
        if (model == null) {
            if (other.model != null) {
                return false;
            }
        } else if (!model.equals(other.model)) {
            return false;
        }
        if (timeoutMs != other.timeoutMs) {
            return false;
        }
        if (deviceInfo == null) {
            if (other.deviceInfo != null) {
                return false;
            }
        } else if (!deviceInfo.equals(other.deviceInfo)) {
            return false;
        }
        if (!Arrays.equals(rawBytes, other.rawBytes)) {
            return false;
        }
        if (version == null) {
            if (other.version != null) {
                return false;
            }
        } else if (!version.equals(other.version)) {
            return false;
        }
        if (!InternalProto.intArraysEqual(experimentIds, other.experimentIds)) {
            return false;
        }
        if (sourceExtension == null) {
            if (other.sourceExtension != null) {
                return false;
            }
        } else if (!sourceExtension.equals(other.sourceExtension)) {
            return false;
        }
        if (verboseLogging != other.verboseLogging) {
            return false;
        }
        // As in LogEntry, null and empty unknownFields count as equal.
        if (unknownFields == null || unknownFields.isEmpty()) {
            return other.unknownFields == null || other.unknownFields.isEmpty();
        }
        return unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int hashCode() {
        // Seeds with 527 plus the class-name hash and folds in the fields with multiplier 31; each
        // long gives (int)(x ^ (x >>> 32)), and null references give 0.
        int result = (LogRequest.class.getName().hashCode() + 527) * 31;
        result = ((((result + (int) (timestampMs ^ (timestampMs >>> 32))) * 31
                + (int) (eventCount ^ (eventCount >>> 32))) * 31 * 31
                + (logSourceName == null ? 0 : logSourceName.hashCode())) * 31
                + eventCode) * 31;
        result = (((result + (tag == null ? 0 : tag.hashCode())) * 31 * 31 + 1237) * 31
                + InternalProto.arrayHashCode(events)) * 31
                + Arrays.hashCode(payload);
        result = ((result * 31 + (clientInfo == null ? 0 : clientInfo.hashCode())) * 31
                + Arrays.hashCode(payloadHash)) * 31;
        result = (result + (locale == null ? 0 : locale.hashCode())) * 31;
        result = result + (countryCode == null ? 0 : countryCode.hashCode());
        result = (result * 31 + (networkInfo == null ? 0 : networkInfo.hashCode())) * 31;
        result = (result + (model == null ? 0 : model.hashCode())) * 31;
        result = (((result + (int) (timeoutMs ^ (timeoutMs >>> 32))) * 31
                + (deviceInfo == null ? 0 : deviceInfo.hashCode())) * 31
                + Arrays.hashCode(rawBytes)) * 31;
        result = ((result + (version == null ? 0 : version.hashCode())) * 31 * 31
                + InternalProto.intArrayHashCode(experimentIds)) * 31;
        // verboseLogging gives 1231 when true and 1237 when false, the same values
        // Boolean.hashCode uses.
        result = ((result * 31 + (sourceExtension == null ? 0 : sourceExtension.hashCode())) * 31
                + (verboseLogging ? 1231 : 1237)) * 31;
        // Empty unknownFields add 0, keeping hashCode in line with equals.
        return result + (unknownFields != null && !unknownFields.isEmpty() ? unknownFields.hashCode() : 0);
    }

    @Override
    public final SerializableMessage copyMessage() throws CloneNotSupportedException {
        return (LogRequest) clone();
    }

    @Override
    public final ExtendableMessage cloneMessage() throws CloneNotSupportedException {
        return (LogRequest) clone();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // clone, copyMessage and cloneMessage all reach copy, so every clone path shares
        // clientInfo and sourceExtension.
        return copy();
    }
}
