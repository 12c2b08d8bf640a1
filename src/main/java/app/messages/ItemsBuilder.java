/*
 * Builder for Items that starts from Items' shared default instance.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ItemsBuilder extends MessageBuilder<Items, ItemsBuilder> implements MessageOrBuilder {
    public ItemsBuilder(ConstructorMarker marker) {
        super(Items.getDefaultInstance());
    }
}
