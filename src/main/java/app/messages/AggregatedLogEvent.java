package app.messages;

/** The log value MetricsDescriptors is registered for; its fields are unused here. */
public final class AggregatedLogEvent {
}
