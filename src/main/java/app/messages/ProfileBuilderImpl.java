/*
 * Builder of Profile values; each new builder starts from Profile's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ProfileBuilderImpl extends MessageBuilder<Profile, ProfileBuilderImpl> implements MessageOrBuilder {
    public ProfileBuilderImpl(ConstructorMarker marker) {
        super(Profile.getDefaultInstance());
    }
}
