/*
 * Builder for FrameInfo that starts from FrameInfo's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class FrameInfoBuilder extends MessageBuilder<FrameInfo, FrameInfoBuilder> implements MessageOrBuilder {
    public FrameInfoBuilder(ConstructorMarker marker) {
        super(FrameInfo.getDefaultInstance());
    }
}
