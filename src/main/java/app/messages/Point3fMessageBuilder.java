/*
 * Builder of Point3fMessage values; each new builder starts from Point3fMessage's shared default
 * instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class Point3fMessageBuilder extends MessageBuilder<Point3fMessage, Point3fMessageBuilder> implements MessageOrBuilder {
    public Point3fMessageBuilder(ConstructorMarker marker) {
        super(Point3fMessage.getDefaultInstance());
    }
}
