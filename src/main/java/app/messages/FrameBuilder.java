/*
 * Builder for Frame that starts from Frame's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class FrameBuilder extends MessageBuilder<Frame, FrameBuilder> implements MessageOrBuilder {
    public FrameBuilder(ConstructorMarker marker) {
        super(Frame.getDefaultInstance());
    }
}
