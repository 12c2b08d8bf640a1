package app.config.flags;

import java.io.IOException;

/** Thrown when a nano message does not fit the buffer it is written to. */
public final class ProtoWriteException extends IOException {
    public ProtoWriteException(int position, int limit) {
        super("CodedOutput was writing to a flat byte array and ran out of space (pos " + position + " limit " + limit + ").");
    }
}
