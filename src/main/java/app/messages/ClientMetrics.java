/*
 * Defines a message holding count, size, ratio, enabled and debug values plus a nested
 * DetectorOptionsMessage, with bitField recording which were assigned; the static block registers
 * DEFAULT_INSTANCE so the GeneratedMessage base can find it, and dynamicMethod supplies that base
 * with instances, ClientMetricsBuilder builders and message info.
 */
package app.messages;

public final class ClientMetrics extends GeneratedMessage<ClientMetrics, ClientMetricsBuilder> implements MessageOrBuilder {
    private static final ClientMetrics DEFAULT_INSTANCE = new ClientMetrics();
    private int bitField;
    private int count_;
    private boolean debug_;
    private boolean enabled_;
    private DetectorOptionsMessage options_;
    private float ratio_;
    private int size_;

    static {
        GeneratedMessage.registerDefaultInstance(ClientMetrics.class, DEFAULT_INSTANCE);
    }

    public static ClientMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // For i = 3 the message info is built from an object array that carries the
                // MetricsMode verifier among its entries.
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", MetricsMode.internalGetVerifier(), "", "", "", "", ""});
            case 3:
                return new ClientMetrics();
            case 4:
                return new ClientMetricsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
