package app.messages;

import app.config.flags.MessageBuilder;

public final class StatusMessageBuilder extends MessageBuilder<EventPayload, StatusMessageBuilder> implements MessageOrBuilder {
    public final StatusMessageBuilder setCount(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setEventCode((EventPayload) instance, i);
        return this;
    }

    public final StatusMessageBuilder setDelayMs(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setLevel((EventPayload) instance, i);
        return this;
    }

    public final StatusMessageBuilder setFlags(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setSourceId((EventPayload) instance, i);
        return this;
    }

    public final StatusMessageBuilder setFooter(Header2 logEventMessage) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setMetadata((EventPayload) instance, logEventMessage);
        return this;
    }

    public final StatusMessageBuilder setHeader(TraceEvent traceEvent) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setSource((EventPayload) instance, traceEvent);
        return this;
    }

    public final StatusMessageBuilder setLimit(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setFlags((EventPayload) instance, i);
        return this;
    }

    public final StatusMessageBuilder setPayload(EventPriority priorityLevel) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setPriority((EventPayload) instance, priorityLevel);
        return this;
    }

    public StatusMessageBuilder() {
        super(EventPayload.getDefaultInstance());
    }

    public StatusMessageBuilder(ConstructorMarker marker) {
        super(EventPayload.getDefaultInstance());
    }
}
