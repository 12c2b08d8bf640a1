package app.config.flags;

import java.io.IOException;

/** Sizes of lite messages inside nano messages; lite messages here keep no wire schema. */
public final class LiteCodedOutput {
    public static int computeMessageSize(int field, Object value) {
        return CodedOutput.computeTagSize(field) + 1;
    }

    public static final class WriteException extends IOException {
        public WriteException(String message) {
            super(message);
        }
    }
}
