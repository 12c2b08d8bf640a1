/*
 * Builder that fills in a StatsMessage through chainable setters, each returning the builder. It
 * starts from the StatsMessage default instance and writes every value into its instance through
 * StatsMessage's static setters. Setter names differ from what they set: setTrace sets the kind,
 * setStartTimeMillis the timestamp, setStatus the state, and setDurationMillis the count.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class EventBuilder extends MessageBuilder<StatsMessage, EventBuilder> implements MessageOrBuilder {
    public EventBuilder() {
        super(StatsMessage.getDefaultInstance());
    }

    public final EventBuilder setSource(DetectorOptionsMessage detectorOptionsMessage) {
        // Every setter runs this check first. If the instance is flagged as built,
        // copyOnWriteInternal runs and the flag is cleared before any field is written, so later
        // setter calls skip the copy.
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        StatsMessage.setSource(this.instance, detectorOptionsMessage);
        return this;
    }

    public final EventBuilder setTrace(Status3 status3) {
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        StatsMessage.setKind(this.instance, status3);
        return this;
    }

    public final EventBuilder setStartTimeMillis(long startTimeMillis) {
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        StatsMessage.setTimestamp(this.instance, startTimeMillis);
        return this;
    }

    public final EventBuilder setStatus(StatsState statusCode) {
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        StatsMessage.setState(this.instance, statusCode);
        return this;
    }

    public final EventBuilder setDurationMillis(long durationMillis) {
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        StatsMessage.setCount(this.instance, durationMillis);
        return this;
    }

    /**
     * Starts from the same default instance as the no-argument constructor; the marker argument
     * does not change it.
     */
    public EventBuilder(ConstructorMarker builderToken) {
        super(StatsMessage.getDefaultInstance());
    }
}
