package app.messages;

public final class PageSummaryBuilder extends MessageBuilder<PageSummary, PageSummaryBuilder> implements MessageOrBuilder {
    public PageSummaryBuilder(BuilderMarker marker) {
        super(PageSummary.getDefaultInstance());
    }
}
