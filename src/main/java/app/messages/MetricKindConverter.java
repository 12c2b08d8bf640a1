/*
 * Declares a converter from Integer values to MetricKind; its body adds no members.
 */
package app.messages;

public final class MetricKindConverter implements Converter<Integer, MetricKind> {}
