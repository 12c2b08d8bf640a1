/*
 * A builder for PageSummary that always starts from PageSummary's shared default instance, not
 * from an empty one.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class PageSummaryBuilder extends MessageBuilder<PageSummary, PageSummaryBuilder> implements MessageOrBuilder {
    public PageSummaryBuilder(ConstructorMarker marker) {
        super(PageSummary.getDefaultInstance());
    }
}
