/*
 * Builder for ImageInfoMessage that starts from that message's shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ImageInfoBuilder extends MessageBuilder<ImageInfoMessage, ImageInfoBuilder> implements MessageOrBuilder {
    public ImageInfoBuilder(ConstructorMarker marker) {
        super(ImageInfoMessage.getDefaultInstance());
    }
}
