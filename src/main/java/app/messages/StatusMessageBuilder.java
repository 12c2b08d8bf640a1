package app.messages;

import app.config.flags.MessageBuilder;

public final class StatusMessageBuilder extends MessageBuilder<EventPayload, StatusMessageBuilder> implements MessageOrBuilder {
    public final StatusMessageBuilder setCount(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setEventCode(instance, i);
        return this;
    }

    public final StatusMessageBuilder setDelayMs(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setLevel(instance, i);
        return this;
    }

    public final StatusMessageBuilder setFlags(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setSourceId(instance, i);
        return this;
    }

    public final StatusMessageBuilder setFooter(Header2 logEventMessage) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setMetadata(instance, logEventMessage);
        return this;
    }

    public final StatusMessageBuilder setHeader(TraceEvent traceEvent) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setSource(instance, traceEvent);
        return this;
    }

    public final StatusMessageBuilder setLimit(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setFlags(instance, i);
        return this;
    }

    public final StatusMessageBuilder setPayload(EventPriority priorityLevel) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setPriority(instance, priorityLevel);
        return this;
    }

    public StatusMessageBuilder() {
        super(EventPayload.getDefaultInstance());
    }

    public StatusMessageBuilder(ConstructorMarker marker) {
        super(EventPayload.getDefaultInstance());
    }
}
