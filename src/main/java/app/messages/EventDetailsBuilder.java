/*
 * Builds Header2 messages starting from Header2's default instance, and both constructors start
 * the same way. Each setter first runs copyOnWrite if isBuilt is set, then delegates to Header2's
 * static setter and returns this for chaining.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class EventDetailsBuilder extends MessageBuilder<Header2, EventDetailsBuilder> implements MessageOrBuilder {
    public EventDetailsBuilder() {
        super(Header2.getDefaultInstance());
    }

    public EventDetailsBuilder(ConstructorMarker marker) {
        super(Header2.getDefaultInstance());
    }

    public final EventDetailsBuilder setSourceLanguage(String language) {
        // Clearing isBuilt after copyOnWrite means later setters skip the copy until the flag is
        // set again.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Header2.setSourceLanguage(this.instance, language);
        return this;
    }

    public final EventDetailsBuilder setTargetLanguage(String language) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Header2.setTargetLanguage(this.instance, language);
        return this;
    }
}
