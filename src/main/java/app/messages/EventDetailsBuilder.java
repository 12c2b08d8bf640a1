package app.messages;

import app.config.flags.MessageBuilder;

public final class EventDetailsBuilder extends MessageBuilder<Header2, EventDetailsBuilder> implements MessageOrBuilder {
    public EventDetailsBuilder() {
        super(Header2.getDefaultInstance());
    }

    public EventDetailsBuilder(ConstructorMarker marker) {
        super(Header2.getDefaultInstance());
    }

    public final EventDetailsBuilder setHost(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Header2.setHost(this.instance, str);
        return this;
    }

    public final EventDetailsBuilder setPath(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Header2.setPath(this.instance, str);
        return this;
    }
}
