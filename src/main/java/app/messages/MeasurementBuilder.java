/*
 * Builder for Measurement that starts from Measurement's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class MeasurementBuilder extends MessageBuilder<Measurement, MeasurementBuilder> implements MessageOrBuilder {
    public MeasurementBuilder(ConstructorMarker marker) {
        super(Measurement.getDefaultInstance());
    }
}
