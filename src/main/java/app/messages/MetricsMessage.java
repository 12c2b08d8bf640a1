/*
 * Message type holding a list of int values, with a static converter typed to map each Integer to
 * a MetricKind. The static block builds the MetricKindConverter before the default instance, then
 * registers that instance. dynamicMethod returns the instance for code 6, a new MetricsMessage for
 * code 4 and a MetricValuesBuilder for code 5.
 */
package app.messages;

public final class MetricsMessage extends GeneratedMessage<MetricsMessage, MetricValuesBuilder> implements MessageOrBuilder {
    private static final Converter<Integer, MetricKind> values_converter_;
    private static final MetricsMessage DEFAULT_INSTANCE;
    /**
     * Stored as raw ints; values_converter_ is the Converter<Integer, MetricKind> that pairs with
     * them.
     */
    private IntList values_ = GeneratedMessage.emptyIntList();

    static {
        MetricKindConverter converter = new MetricKindConverter();
        values_converter_ = converter;
        MetricsMessage metricsMessage = new MetricsMessage();
        DEFAULT_INSTANCE = metricsMessage;
        GeneratedMessage.registerDefaultInstance(MetricsMessage.class, metricsMessage);
    }

    public static MetricsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the method code: 1 initialization flag, 3 message info,
    // 4 new message, 5 new builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        if (i - 1 == 0) {
            return (byte) 1;
        }
        if (i != 3) {
            if (i == 4) {
                return new MetricsMessage();
            }
            if (i == 5) {
                return new MetricValuesBuilder(null);
            }
            if (i != 6) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // The field array holds one entry plus MetricKind's verifier.
        return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", MetricKind.verifier()});
    }
}
