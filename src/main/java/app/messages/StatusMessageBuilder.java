/*
 * Builder for EventPayload messages: each setter passes its value to the matching static
 * EventPayload setter on the builder's current instance and returns the builder, so calls can be
 * chained. Both constructors start from the EventPayload default instance, and the marker argument
 * is ignored.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class StatusMessageBuilder extends MessageBuilder<EventPayload, StatusMessageBuilder> implements MessageOrBuilder {
    public final StatusMessageBuilder setOutputLength(int length) {
        // After a build, copyOnWrite is called and isBuilt is cleared before instance is changed,
        // so a message that was already built is not changed; every setter here repeats this
        // check, and any new setter must do the same.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setOutputLength(instance, length);
        return this;
    }

    public final StatusMessageBuilder setTranslateErrorCode(int errorCode) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setTranslateErrorCode(instance, errorCode);
        return this;
    }

    public final StatusMessageBuilder setInputLength(int length) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setInputLength(instance, length);
        return this;
    }

    /**
     * The options value is stored as given, with no check in this method.
     */
    public final StatusMessageBuilder setOptions(Header2 options) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setOptions(instance, options);
        return this;
    }

    public final StatusMessageBuilder setTranslationInfo(TraceEvent traceEvent) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setTranslationInfo(instance, traceEvent);
        return this;
    }

    public final StatusMessageBuilder setLoadErrorCode(int errorCode) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setLoadErrorCode(instance, errorCode);
        return this;
    }

    public final StatusMessageBuilder setDownloadStatus(EventPriority status) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        EventPayload.setDownloadStatus(instance, status);
        return this;
    }

    /**
     * The no-argument and marker constructors behave the same.
     */
    public StatusMessageBuilder() {
        super(EventPayload.getDefaultInstance());
    }

    public StatusMessageBuilder(ConstructorMarker marker) {
        super(EventPayload.getDefaultInstance());
    }
}
