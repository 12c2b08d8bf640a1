/*
 * Keeps a single ReportMessage default in DEFAULT_INSTANCE, registered with GeneratedMessage as
 * the class loads. dynamicMethod answers the runtime's codes with a new empty message, a new
 * ReportBuilder, that default, or the initialized flag.
 */
package app.messages;

/** A report part of the ConfigMessage log event; its fields are not set by this client (blank schema). */
public final class ReportMessage extends GeneratedMessage<ReportMessage, ReportBuilder> implements MessageOrBuilder {
    private static final ReportMessage DEFAULT_INSTANCE = new ReportMessage();

    static {
        // Registered in the static block, so it is in place before any code asks for this class's
        // default.
        GeneratedMessage.registerDefaultInstance(ReportMessage.class, DEFAULT_INSTANCE);
    }

    public static ReportMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReportMessage();
            case NEW_BUILDER:
                return new ReportBuilder(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED:
                // 1 reports initialized; codes not handled return null.
                return (byte) 1;
            default:
                return null;
        }
    }
}
