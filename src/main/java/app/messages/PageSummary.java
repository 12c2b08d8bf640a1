/*
 * Declares a message with a page index, two boolean flags and a Metrics payload. One default
 * instance is registered at class load; dynamicMethod uses that instance for builders, for op 6
 * and for message info, and creates new instances on request.
 */
package app.messages;

public final class PageSummary extends GeneratedMessage<PageSummary, PageSummaryBuilder> implements MessageOrBuilder {
    /**
     * This is the same object that is registered, returned for op 6 and used as
     * PageSummaryBuilder's starting point.
     */
    private static final PageSummary DEFAULT_INSTANCE = new PageSummary();
    private int bitField0;
    private int pageIndex;
    private boolean active;
    private boolean visible;
    private Metrics payload;

    static {
        GeneratedMessage.registerDefaultInstance(PageSummary.class, DEFAULT_INSTANCE);
    }

    public static PageSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation code passed in by GeneratedMessage.
    @Override
    public final Object dynamicMethod(int op, Object a, Object b) {
        // The offset of one maps op 1 to 6 onto cases 0 to 5; case 1 and any other code return
        // null.
        switch (op - 1) {
            case 0: {
                return (byte) 1;
            }
            case 4: {
                return new PageSummaryBuilder(null);
            }
            case 3: {
                return new PageSummary();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 2: {
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{
                    "", "", LabelMessage.getTypeInfo(), "", "", ""
                });
            }
            default: {
                return null;
            }
        }
    }

}
